package br.gov.alnovex.report.common.api.painelquadrosfichas;

/**
 * Filter on CIAP codes (backend dimension "CIAP").
 */
public class DynamicSelectorCiap extends DynamicSelector<String> {

    public DynamicSelectorCiap(String label) {
        // The dimension key is fixed, so two CIAP selectors with the same label are equal.
        super(label, "CIAP");
    }
}
