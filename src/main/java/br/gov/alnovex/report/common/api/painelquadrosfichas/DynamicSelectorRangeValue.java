package br.gov.alnovex.report.common.api.painelquadrosfichas;

/**
 * Filter on ranges of numbers ("de … até …").
 */
public class DynamicSelectorRangeValue<T> extends DynamicSelector<RangeValue<T>> {

    public DynamicSelectorRangeValue(String label) {
        // No dimension: equality rests on the label alone; T is not part of it.
        super(label, null);
    }
}
