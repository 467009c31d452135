/*
 * Backs a health unit picker with the superclass's default attributes, in which each
 * DimensaoUnidadeSaudeSearchDTO row is keyed by its id and shown as its CNES and name. The nested
 * FieldConverter binds a selection to its Long id, the same value the code is built from.
 * setValueSilently passes a row to setSelectedRowSilently.
 */
package br.gov.alnovex.report.widgets;

import br.gov.braretro.view.impl.widget.typedcombo.TypedComboInput;
import br.gov.alnovex.report.common.api.relatorios.DimensaoUnidadeSaudeSearchDTO;
import br.gov.alnovex.report.typedcombos.DimensaoUnidadeSaudeTypedComboPresenter;
import br.gov.alnovex.report.typedcombos.DimensaoUnidadeSaudeTypedComboView;

import com.performer.util.StringUtils;

public class DimensaoUnidadeSaudeTypedComboInput extends TypedComboInput<DimensaoUnidadeSaudeSearchDTO>
        implements DimensaoUnidadeSaudeTypedComboView {

    public DimensaoUnidadeSaudeTypedComboInput(DimensaoUnidadeSaudeTypedComboPresenter comboLookup) {
        super(comboLookup);
    }

    @Override
    public Class<DimensaoUnidadeSaudeSearchDTO> getTypeClass() {
        return DimensaoUnidadeSaudeSearchDTO.class;
    }

    @Override
    protected String getCodeValue(DimensaoUnidadeSaudeSearchDTO row) {
        return StringUtils.castToString(row.getId());
    }

    @Override
    protected String getTextValue(DimensaoUnidadeSaudeSearchDTO row) {
        // CNES "123" with name "N" gives "123 - N". A missing part is written as "null" by the
        // concatenation.
        return row.getCnes() + " - " + row.getNome();
    }

    public static class FieldConverter
            implements br.gov.braretro.common.databinding.FieldConverter<Long, DimensaoUnidadeSaudeSearchDTO> {

        @Override
        public Class<Long> getAttributeType() {
            return Long.class;
        }

        @Override
        public Long convertToAttributeType(DimensaoUnidadeSaudeSearchDTO value) {
            // A null selection gives a null attribute.
            if (value != null)
                return value.getId();
            return null;
        }

        @Override
        public DimensaoUnidadeSaudeSearchDTO convertToViewType(Long value) {
            return null;
        }
    }

    @Override
    public void setValueSilently(DimensaoUnidadeSaudeSearchDTO dto) {
        setSelectedRowSilently(dto);
    }
}
