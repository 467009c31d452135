package br.gov.alnovex.report.common.api.painelquadrosfichas;

import java.util.Objects;

/**
 * A range of values in a unit (the unit's code); equal when ends and unit are.
 */
public class RangeValueUnit<T> extends RangeValue<T> {

    private final String unit;

    public RangeValueUnit(T startValue, T endValue, String unit) {
        super(startValue, endValue);
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public boolean equals(Object o) {
        // The cast is reached only after super.equals has found both objects to be of this very
        // class.
        return super.equals(o) && Objects.equals(unit, ((RangeValueUnit<?>) o).unit);
    }

    @Override
    public int hashCode() {
        // Example: 31 × the ends' hash plus the unit's hash; a null unit adds 0.
        return 31 * super.hashCode() + Objects.hashCode(unit);
    }
}
