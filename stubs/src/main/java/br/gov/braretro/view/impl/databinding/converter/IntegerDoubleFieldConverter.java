// Stand-in for the braretro converter between an Integer attribute and a Double widget value (number inputs).
package br.gov.braretro.view.impl.databinding.converter;

import br.gov.braretro.common.databinding.FieldConverter;

public class IntegerDoubleFieldConverter implements FieldConverter<Integer, Double> {

    @Override
    public Class<Integer> getAttributeType() {
        return Integer.class;
    }

    /** Rounds to the nearest whole number; null stays null. */
    @Override
    public Integer convertToAttributeType(Double value) {
        return value == null ? null : (int) Math.round(value);
    }

    @Override
    public Double convertToViewType(Integer value) {
        return value == null ? null : value.doubleValue();
    }
}
