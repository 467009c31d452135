package br.gov.alnovex.report.common.api.painelquadrosfichas;

import java.util.Objects;

/**
 * A filter a report offers under "Filtros personalizados". T is the type of the values chosen for it. The kinds whose
 * values come from a backend dimension carry that dimension's key. Selectors are map keys: two are equal when they are
 * of the same kind with the same label and dimension.
 */
public abstract class DynamicSelector<T> {

    private final String label;
    private final String dimensao;

    protected DynamicSelector(String label, String dimensao) {
        this.label = label;
        this.dimensao = dimensao;
    }

    public String getLabel() {
        return label;
    }

    /** Key of the backend dimension the values are searched in, or null for the kinds with no dimension. */
    public String getDimensao() {
        return dimensao;
    }

    @Override
    public boolean equals(Object o) {
        // getClass, not instanceof: selectors of different kinds with the same label and dimension
        // stay unequal map keys.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        DynamicSelector<?> other = (DynamicSelector<?>) o;
        return Objects.equals(label, other.label) && Objects.equals(dimensao, other.dimensao);
    }

    @Override
    public int hashCode() {
        // The class name is hashed because equals compares classes; a label or dimension that is
        // null is allowed.
        return Objects.hash(getClass().getName(), label, dimensao);
    }
}
