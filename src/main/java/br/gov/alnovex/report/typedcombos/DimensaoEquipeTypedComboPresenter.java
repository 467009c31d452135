package br.gov.alnovex.report.typedcombos;

import br.gov.alnovex.report.common.api.relatorios.DimensaoEquipeSearchDTO;
import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.triplice.seriet10.common.types.PageDTO;

/** Looks equipes up, within the chosen município and unidade (CNES) when there are. */
public class DimensaoEquipeTypedComboPresenter implements TypedComboPresenter<DimensaoEquipeSearchDTO> {

    private final ReportBackend backend;
    private DimensaoEquipeTypedComboView view;
    private Long idMunicipio;
    private String cnes;

    public DimensaoEquipeTypedComboPresenter(ReportBackend backend) {
        this.backend = backend;
    }

    @Override
    public void setView(Object view) {
        // The view must implement DimensaoEquipeTypedComboView or a ClassCastException is thrown.
        // lookupWithParameters needs it set first.
        this.view = (DimensaoEquipeTypedComboView) view;
    }

    @Override
    public PageDTO<DimensaoEquipeSearchDTO> find(String text, int page, int pageSize) {
        // Uses the município and CNES as last set; the INE is never filtered here.
        return backend.findEquipes(text, idMunicipio, cnes, null, page, pageSize);
    }

    /** Narrows the following searches to the município; null lifts it. */
    public void setIdDimensaoMunicio(Long idMunicipio) {
        this.idMunicipio = idMunicipio;
    }

    /** Narrows the following searches to the unidade with that CNES; null lifts it. */
    public void setCnes(String cnes) {
        this.cnes = cnes;
    }

    /** Selects, without firing its change, the equipe with that INE (in the CNES set, if any). */
    public void lookupWithParameters(String ine) {
        if (ine != null) {
            // Ignores the município filter but keeps the CNES. Only the first match is taken, and
            // no match leaves the selection as it was.
            PageDTO<DimensaoEquipeSearchDTO> found = backend.findEquipes(null, null, cnes, ine, 0, 1);
            if (!found.items.isEmpty()) {
                view.setValueSilently(found.items.get(0));
            }
        }
    }
}
