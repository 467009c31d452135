package br.gov.alnovex.report.common.api.painelquadrosfichas;

/**
 * Filter on the values of a static dimension; its dimension key is the DimensaoEstaticaEnum name.
 */
public class DynamicSelectorDimenssaoEstatica extends DynamicSelector<String> {

    public DynamicSelectorDimenssaoEstatica(String label, DimensaoEstaticaEnum staticDimension) {
        // Example: SEXO gives dimension key "SEXO". A null dimension throws NullPointerException
        // here.
        super(label, staticDimension.name());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private String label;
        private DimensaoEstaticaEnum staticDimension;

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder staticDimension(DimensaoEstaticaEnum staticDimension) {
            this.staticDimension = staticDimension;
            return this;
        }

        /** Without a label, the dimension's description is the label. */
        public DynamicSelectorDimenssaoEstatica build() {
            // A null staticDimension throws NullPointerException, whether or not a label was
            // given.
            return new DynamicSelectorDimenssaoEstatica(label != null ? label : staticDimension.getDescricao(), staticDimension);
        }
    }
}
