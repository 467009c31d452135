/*
 * Backs a generic picker of DimensaoSearchDto rows with default attributes, keyed by the row's id
 * as text and shown by its description.
 */
package br.gov.alnovex.report.widgets;

import br.gov.braretro.view.impl.widget.typedcombo.TypedComboInput;
import br.gov.alnovex.report.common.api.relatorios.DimensaoSearchDto;
import br.gov.alnovex.report.typedcombos.DimensaoSearchDtoTypedComboPresenter;

public class DimensaoTypedComboInput extends TypedComboInput<DimensaoSearchDto> {

    public DimensaoTypedComboInput(DimensaoSearchDtoTypedComboPresenter presenter) {
        super(presenter, new TypedComboInput.Attributes());
    }

    @Override
    public Class<DimensaoSearchDto> getTypeClass() {
        return DimensaoSearchDto.class;
    }

    @Override
    protected String getCodeValue(DimensaoSearchDto row) {
        // DimensaoGrupoCboTypedComboInput handles the same row type but keys by identifier. This
        // picker keys by id instead.
        return row.getId().toString();
    }

    @Override
    protected String getTextValue(DimensaoSearchDto row) {
        return row.getDescricao();
    }

}
