/*
 * The options take no part in equality, so two option selectors with the same label are equal even
 * when their lists differ.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import java.util.List;

/**
 * Filter on a fixed list of options.
 */
public class DynamicSelectorOptions<T> extends DynamicSelector<T> {

    private final List<Option<T>> options;

    public DynamicSelectorOptions(String label, List<Option<T>> options) {
        super(label, null);
        // List.copyOf keeps a snapshot: later changes to the caller's list don't show, and a null
        // list or null option throws NullPointerException.
        this.options = List.copyOf(options);
    }

    public List<Option<T>> getOptions() {
        return options;
    }

    /** One option: the value sent and the caption shown. */
    public static class Option<T> {

        private final T value;
        private final String label;

        public Option(T value, String label) {
            this.value = value;
            this.label = label;
        }

        public T getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }
}
