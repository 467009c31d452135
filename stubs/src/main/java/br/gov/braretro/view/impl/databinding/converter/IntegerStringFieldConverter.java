// Stand-in for the braretro converter between an Integer attribute and a text widget value.
package br.gov.braretro.view.impl.databinding.converter;

import br.gov.braretro.common.databinding.FieldConverter;

public class IntegerStringFieldConverter implements FieldConverter<Integer, String> {

    @Override
    public Class<Integer> getAttributeType() {
        return Integer.class;
    }

    /** Blank or non-numeric text gives null. */
    @Override
    public Integer convertToAttributeType(String value) {
        try {
            return value == null || value.isBlank() ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String convertToViewType(Integer value) {
        return value == null ? "" : value.toString();
    }
}
