// Stand-in for the widget toolkit's number input (com.performer): a Double within optional limits.
package com.performer.faces.inputs;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PeNumberInput extends PeInput<Double> {

    private final int decimalPrecision;
    private final Double minValue;
    private final Double maxValue;
    private final boolean allowNegative;

    public PeNumberInput(Attributes attrs) {
        super(attrs);
        decimalPrecision = attrs.decimalPrecision;
        minValue = attrs.minValue;
        maxValue = attrs.maxValue;
        allowNegative = attrs.allowNegative;
    }

    @Override
    protected Double parse(String text) {
        BigDecimal number;
        try {
            number = new BigDecimal(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Not a number: " + text);
        }
        if (!allowNegative && number.signum() < 0) {
            throw new IllegalArgumentException("Negative numbers are not allowed");
        }
        return (decimalPrecision < 0 ? number : number.setScale(decimalPrecision, RoundingMode.HALF_UP)).doubleValue();
    }

    @Override
    protected String format(Double v) {
        BigDecimal number = BigDecimal.valueOf(v);
        return (decimalPrecision < 0 ? number.stripTrailingZeros() : number.setScale(decimalPrecision, RoundingMode.HALF_UP))
                .toPlainString();
    }

    @Override
    protected String validate(Double v) {
        if (minValue != null && v < minValue) {
            return "Minimum value is " + format(minValue);
        }
        return maxValue != null && v > maxValue ? "Maximum value is " + format(maxValue) : null;
    }

    public static class Attributes extends PeInput.Attributes {

        private int decimalPrecision = -1;
        private Double minValue;
        private Double maxValue;
        private boolean allowNegative = true;

        public void setDecimalPrecision(int decimalPrecision) {
            this.decimalPrecision = decimalPrecision;
        }

        public void setMinValue(double minValue) {
            this.minValue = minValue;
        }

        public void setMaxValue(double maxValue) {
            this.maxValue = maxValue;
        }

        public void setAllowNegative(boolean allowNegative) {
            this.allowNegative = allowNegative;
        }
    }
}
