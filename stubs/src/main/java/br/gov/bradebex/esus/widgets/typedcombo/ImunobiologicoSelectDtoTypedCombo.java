// Stand-in for the e-SUS typed combo of immunobiologicals (vaccines): code is the id, text the name.
package br.gov.bradebex.esus.widgets.typedcombo;

import br.gov.bradebex.esus.imunobiologico.ImunobiologicoSearchDTO;
import br.gov.braretro.view.impl.widget.typedcombo.TypedComboInput;

public class ImunobiologicoSelectDtoTypedCombo extends TypedComboInput<ImunobiologicoSearchDTO> {

    /** The presenter comes later, through setPresenter. */
    public ImunobiologicoSelectDtoTypedCombo(TypedComboInput.Attributes attrs) {
        super(null, attrs);
    }

    @Override
    public Class<ImunobiologicoSearchDTO> getTypeClass() {
        return ImunobiologicoSearchDTO.class;
    }

    @Override
    protected String getCodeValue(ImunobiologicoSearchDTO row) {
        return String.valueOf(row.getId());
    }

    @Override
    protected String getTextValue(ImunobiologicoSearchDTO row) {
        return row.getNome();
    }
}
