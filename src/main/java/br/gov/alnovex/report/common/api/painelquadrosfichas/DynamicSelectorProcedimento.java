package br.gov.alnovex.report.common.api.painelquadrosfichas;

/**
 * Filter on procedures (SIGTAP codes), searched among the backend's procedures.
 */
public class DynamicSelectorProcedimento extends DynamicSelector<String> {

    public DynamicSelectorProcedimento(String label) {
        // No dimension: equality rests on the label alone.
        super(label, null);
    }
}
