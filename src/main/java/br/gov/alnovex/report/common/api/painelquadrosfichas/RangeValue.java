package br.gov.alnovex.report.common.api.painelquadrosfichas;

import java.util.Objects;

/**
 * A closed range of values; equal to another range of the same kind with the same ends.
 */
public class RangeValue<T> {

    private final T startValue;
    private final T endValue;

    /**
     * Either end may be null; equals and hashCode accept nulls.
     */
    public RangeValue(T startValue, T endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public T getStartValue() {
        return startValue;
    }

    public T getEndValue() {
        return endValue;
    }

    @Override
    public boolean equals(Object o) {
        // getClass keeps a plain range from ever equalling a RangeValueUnit with the same ends, so
        // equals stays symmetric.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        RangeValue<?> other = (RangeValue<?>) o;
        return Objects.equals(startValue, other.startValue) && Objects.equals(endValue, other.endValue);
    }

    @Override
    public int hashCode() {
        // Only the ends are hashed; RangeValueUnit mixes in its unit.
        return Objects.hash(startValue, endValue);
    }
}
