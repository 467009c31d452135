package br.gov.alnovex.report.typedcombos;

import br.gov.alnovex.report.common.api.relatorios.DimensaoUnidadeSaudeSearchDTO;
import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.triplice.seriet10.common.types.PageDTO;

/** Looks unidades de saúde up, within the chosen município when there is one. */
public class DimensaoUnidadeSaudeTypedComboPresenter implements TypedComboPresenter<DimensaoUnidadeSaudeSearchDTO> {

    private final ReportBackend backend;
    private DimensaoUnidadeSaudeTypedComboView view;
    private Long idMunicipio;

    public DimensaoUnidadeSaudeTypedComboPresenter(ReportBackend backend) {
        this.backend = backend;
    }

    @Override
    public void setView(Object view) {
        // The cast fails at once unless the view is a DimensaoUnidadeSaudeTypedComboView;
        // lookupWithParameters needs it set first.
        this.view = (DimensaoUnidadeSaudeTypedComboView) view;
    }

    @Override
    public PageDTO<DimensaoUnidadeSaudeSearchDTO> find(String text, int page, int pageSize) {
        // The CNES slot stays null here, so typed searches never narrow by unidade.
        return backend.findUnidadesSaude(text, idMunicipio, null, page, pageSize);
    }

    /** Narrows the following searches to the município; null lifts it. */
    public void setIdDimensaoMunicio(Long idMunicipio) {
        this.idMunicipio = idMunicipio;
    }

    /** Selects, without firing its change, the unidade with that CNES. */
    public void lookupWithParameters(String cnes) {
        if (cnes != null) {
            // By CNES alone, ignoring the município narrowing; only the first match is taken.
            PageDTO<DimensaoUnidadeSaudeSearchDTO> found = backend.findUnidadesSaude(null, null, cnes, 0, 1);
            if (!found.items.isEmpty()) {
                view.setValueSilently(found.items.get(0));
            }
        }
    }
}
