package br.gov.alnovex.report.common.api.painelquadrosfichas;

/**
 * Filter on micro-areas typed by the user, with "Fora de área" as an option.
 */
public class DynamicSelectorMicroArea extends DynamicSelector<String> {

    public DynamicSelectorMicroArea(String label) {
        // No dimension: equality, and so map-key identity, rests on the label alone.
        super(label, null);
    }
}
