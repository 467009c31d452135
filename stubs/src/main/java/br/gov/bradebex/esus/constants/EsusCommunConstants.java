// Stand-in for the e-SUS shared constants; training mode comes from the system property esus.treinamento.
package br.gov.bradebex.esus.constants;

public final class EsusCommunConstants {

    /** True when started with -Desus.treinamento=true (read once, at class load). */
    public static final boolean IS_APP_TREINAMENTO = Boolean.getBoolean("esus.treinamento");

    private EsusCommunConstants() {
    }
}
