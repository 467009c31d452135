/*
 * Backs a picker of DimensaoInFactSearchDto rows with default attributes, in which a row's
 * description serves as both its code and its shown text.
 */
package br.gov.alnovex.report.widgets;

import br.gov.braretro.view.impl.widget.typedcombo.TypedComboInput;
import br.gov.alnovex.report.common.api.relatorios.DimensaoInFactSearchDto;
import br.gov.alnovex.report.typedcombos.DimensaoInFactSearchDtoTypedComboPresenter;

public class DimensaoInFactTypedComboInput extends TypedComboInput<DimensaoInFactSearchDto>{

    public DimensaoInFactTypedComboInput(DimensaoInFactSearchDtoTypedComboPresenter presenter) {
        super(presenter, new TypedComboInput.Attributes());
    }

    @Override
    public Class<DimensaoInFactSearchDto> getTypeClass() {
        return DimensaoInFactSearchDto.class;
    }

    @Override
    protected String getCodeValue(DimensaoInFactSearchDto row) {
        // Since the code is the description, two rows with the same description get the same code.
        return row.getDescricao();
    }

    @Override
    protected String getTextValue(DimensaoInFactSearchDto row) {
        return row.getDescricao();
    }

}
