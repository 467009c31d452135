package br.gov.alnovex.report.common.api.painelquadrosfichas;

/**
 * Filter on CID codes (backend dimension "CID").
 */
public class DynamicSelectorCid extends DynamicSelector<String> {

    public DynamicSelectorCid(String label) {
        // The dimension key is fixed, so two CID selectors with the same label are equal.
        super(label, "CID");
    }
}
