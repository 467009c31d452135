/*
 * Immutable pair of a selector and the string values chosen under it, built only through Builder
 * since the constructor is private. A fresh builder has no selector and an empty list, so build()
 * with nothing set gives a null selector and List.of(). The list passed to values(...) is stored
 * as given, not copied.
 */
package br.gov.alnovex.report.common.api.relatorios.producao;

import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelector;

import java.util.List;

/**
 * The values chosen for one part (immunobiological, strategy or dose) of a vaccination filter, under that part's
 * selector.
 */
public class VacinacaoFiltroValores {

    private final DynamicSelector<?> dynamicSelector;
    private final List<String> values;

    private VacinacaoFiltroValores(DynamicSelector<?> dynamicSelector, List<String> values) {
        this.dynamicSelector = dynamicSelector;
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    public DynamicSelector<?> getDynamicSelector() {
        return dynamicSelector;
    }

    public List<String> getValues() {
        return values;
    }

    public static class Builder {

        private DynamicSelector<?> dynamicSelector;
        /**
         * List.of() is immutable, so adding to getValues() of a default-built object throws
         * UnsupportedOperationException.
         */
        private List<String> values = List.of();

        public Builder dynamicSelector(DynamicSelector<?> dynamicSelector) {
            this.dynamicSelector = dynamicSelector;
            return this;
        }

        public Builder values(List<String> values) {
            this.values = values;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current fields, so one builder can be
         * reused without changing objects built earlier.
         */
        public VacinacaoFiltroValores build() {
            return new VacinacaoFiltroValores(dynamicSelector, values);
        }
    }
}
