// Stand-in for the e-SUS typed combo of vaccine doses: code is the id, text the name.
package br.gov.bradebex.esus.widgets.typedcombo;

import br.gov.bradebex.esus.dose.DoseSearchDTO;
import br.gov.braretro.view.impl.widget.typedcombo.TypedComboInput;

public class DoseSelectDtoTypedCombo extends TypedComboInput<DoseSearchDTO> {

    /** The presenter comes later, through setPresenter. */
    public DoseSelectDtoTypedCombo(TypedComboInput.Attributes attrs) {
        super(null, attrs);
    }

    @Override
    public Class<DoseSearchDTO> getTypeClass() {
        return DoseSearchDTO.class;
    }

    @Override
    protected String getCodeValue(DoseSearchDTO row) {
        return String.valueOf(row.getId());
    }

    @Override
    protected String getTextValue(DoseSearchDTO row) {
        return row.getNome();
    }
}
