package br.gov.alnovex.report.common.api.painelquadrosfichas;

/**
 * Filter on the values found in the facts of a dimension (chosen by description). Not a subtype of the dynamic kind.
 */
public class DynamicSelectorDimenssaoInFactDinamica extends DynamicSelector<String> {

    /**
     * It differs from the dynamic kind only by class, so selectors with equal label and dimension
     * are still unequal keys.
     */
    public DynamicSelectorDimenssaoInFactDinamica(String label, String dimensao) {
        super(label, dimensao);
    }
}
