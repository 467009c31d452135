/*
 * Backs a municipality picker with the superclass's default attributes, in which each
 * DimensaoMunicipioSearchDTO row is keyed by its id as text and shown by its name. The nested
 * FieldConverter binds a selected row to its Long id. setValueSilently passes a row straight to
 * setSelectedRowSilently.
 */
package br.gov.alnovex.report.widgets;

import br.gov.braretro.view.impl.widget.typedcombo.TypedComboInput;
import br.gov.alnovex.report.common.api.relatorios.DimensaoMunicipioSearchDTO;
import br.gov.alnovex.report.typedcombos.DimensaoMunicipioTypedComboPresenter;
import br.gov.alnovex.report.typedcombos.DimensaoMunicipioTypedComboView;

public class DimensaoMunicipioTypedComboInput extends TypedComboInput<DimensaoMunicipioSearchDTO> implements DimensaoMunicipioTypedComboView {

    public DimensaoMunicipioTypedComboInput(DimensaoMunicipioTypedComboPresenter presenter) {
        super(presenter);
    }

    @Override
    public Class<DimensaoMunicipioSearchDTO> getTypeClass() {
        return DimensaoMunicipioSearchDTO.class;
    }

    @Override
    protected String getCodeValue(DimensaoMunicipioSearchDTO row) {
        // The code is the id's decimal text, e.g. id 42 gives "42", which is the same id that
        // FieldConverter binds as a Long.
        return row.getId().toString();
    }

    @Override
    protected String getTextValue(DimensaoMunicipioSearchDTO row) {
        return row.getNome();
    }

    public static class FieldConverter implements br.gov.braretro.common.databinding.FieldConverter<Long, DimensaoMunicipioSearchDTO> {

        @Override
        public Class<Long> getAttributeType() {
            return Long.class;
        }

        @Override
        public Long convertToAttributeType(DimensaoMunicipioSearchDTO value) {
            // A null selection maps to a null attribute.
            if (value != null)
                return value.getId();
            return null;
        }

        @Override
        public DimensaoMunicipioSearchDTO convertToViewType(Long value) {
            return null;
        }
    }

	@Override
	public void setValueSilently(DimensaoMunicipioSearchDTO dto)
	{
		setSelectedRowSilently(dto);
	}
}
