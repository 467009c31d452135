// Stand-in for the e-SUS territory defaults: the INE placeholder of "no team" rows.
package br.gov.bradebex.esus.cds.domain;

public final class TerritorioDefaultValues {

    /** INE carried by rows that belong to no team. */
    public static final String INE_PADRAO = "-";

    private TerritorioDefaultValues() {
    }

    public static boolean isDefaultIne(String ine) {
        return ine != null && INE_PADRAO.equals(ine.trim());
    }
}
