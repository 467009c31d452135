package br.gov.alnovex.report.common.api.painelquadrosfichas;

/**
 * Filter on the values of a dynamic dimension (chosen by identifier). Not a supertype of the in-fact kind.
 */
public class DynamicSelectorDimenssaoDinamica extends DynamicSelector<String> {

    public DynamicSelectorDimenssaoDinamica(String label, String dimensao) {
        // The dimension is an identifier chosen by the caller and passed through unchanged.
        super(label, dimensao);
    }
}
