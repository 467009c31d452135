// Stand-in for the e-SUS typed combo of vaccination strategies: code is the id, text the name.
package br.gov.bradebex.esus.widgets.typedcombo;

import br.gov.bradebex.esus.estrategia.EstrategiaSearchDTO;
import br.gov.braretro.view.impl.widget.typedcombo.TypedComboInput;

public class EstrategiaSelectDtoTypedCombo extends TypedComboInput<EstrategiaSearchDTO> {

    /** The presenter comes later, through setPresenter. */
    public EstrategiaSelectDtoTypedCombo(TypedComboInput.Attributes attrs) {
        super(null, attrs);
    }

    @Override
    public Class<EstrategiaSearchDTO> getTypeClass() {
        return EstrategiaSearchDTO.class;
    }

    @Override
    protected String getCodeValue(EstrategiaSearchDTO row) {
        return String.valueOf(row.getId());
    }

    @Override
    protected String getTextValue(EstrategiaSearchDTO row) {
        return row.getNome();
    }
}
