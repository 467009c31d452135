/*
 * Backs a picker of DimensaoSearchDto rows that keys each row by its identifier and shows its
 * description. The constructor passes only the presenter, so this picker uses the superclass's
 * default attributes. Two converters bind a chosen row to a String attribute: one yields the
 * identifier and the other the description, so a form can store either field of the same
 * selection.
 */
package br.gov.alnovex.report.widgets;

import br.gov.braretro.common.databinding.FieldConverter;
import br.gov.braretro.view.impl.widget.typedcombo.TypedComboInput;
import br.gov.alnovex.report.common.api.relatorios.DimensaoSearchDto;
import br.gov.alnovex.report.typedcombos.DimensaoGrupoCboTypedComboPresenter;
import br.gov.alnovex.report.typedcombos.DimensaoGrupoCboTypedComboView;

public class DimensaoGrupoCboTypedComboInput extends TypedComboInput<DimensaoSearchDto> implements DimensaoGrupoCboTypedComboView {

    public DimensaoGrupoCboTypedComboInput(DimensaoGrupoCboTypedComboPresenter presenter) {
        super(presenter);
    }

    @Override
    public Class<DimensaoSearchDto> getTypeClass() {
        return DimensaoSearchDto.class;
    }

    @Override
    protected String getCodeValue(DimensaoSearchDto row) {
        // getNuIdentificador yields a String here, as FieldConverterIdentificador returns it as
        // one, so toString gives the same text.
        return row.getNuIdentificador().toString();
    }

    @Override
    protected String getTextValue(DimensaoSearchDto row) {
        return row.getDescricao();
    }

    public static class FieldConverterIdentificador implements FieldConverter<String, DimensaoSearchDto> {

        @Override
        public Class<String> getAttributeType() {
            return String.class;
        }

        @Override
        public String convertToAttributeType(DimensaoSearchDto value) {
            // A cleared selection binds as null, not as an empty string. The description converter
            // below follows the same rule.
            if (value != null) {
                return value.getNuIdentificador();
            }
            return null;
        }

        @Override
        public DimensaoSearchDto convertToViewType(String value) {
            return null;
        }
    }

    public static class FieldConverterDescricao implements FieldConverter<String, DimensaoSearchDto> {

        @Override
        public Class<String> getAttributeType() {
            return String.class;
        }

        @Override
        public String convertToAttributeType(DimensaoSearchDto value) {
            if (value != null) {
                return value.getDescricao();
            }
            return null;
        }

        @Override
        public DimensaoSearchDto convertToViewType(String value) {
            return null;
        }
    }

	@Override
	public void setValueSilently(DimensaoSearchDto dto)
	{
		setSelectedRowSilently(dto);
	}
}
