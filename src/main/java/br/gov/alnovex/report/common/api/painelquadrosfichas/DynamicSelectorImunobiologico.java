/*
 * Has no backend dimension, so two of these selectors are equal exactly when their labels are. The
 * builder only collects a label and passes it on, null included.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

/**
 * The immunobiological part of a vaccination filter; its values are immunobiological ids.
 */
public class DynamicSelectorImunobiologico extends DynamicSelector<String> {

    public DynamicSelectorImunobiologico(String label) {
        super(label, null);
    }

    public static Builder builderImuno() {
        return new Builder();
    }

    public static class Builder {

        private String label;

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public DynamicSelectorImunobiologico build() {
            return new DynamicSelectorImunobiologico(label);
        }
    }
}
