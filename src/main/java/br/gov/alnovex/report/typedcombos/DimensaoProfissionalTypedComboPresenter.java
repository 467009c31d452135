package br.gov.alnovex.report.typedcombos;

import br.gov.alnovex.report.common.api.relatorios.DimensaoProfissionalSearchDTO;
import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.triplice.seriet10.common.types.PageDTO;

/** Looks profissionais up, within the chosen município, unidade (CNES) and equipe (INE) when there are. */
public class DimensaoProfissionalTypedComboPresenter implements TypedComboPresenter<DimensaoProfissionalSearchDTO> {

    private final ReportBackend backend;
    /**
     * Each narrowing is kept until its own setter replaces it; a new município does not clear cnes
     * or ine.
     */
    private Long idMunicipio;
    private String cnes;
    private String ine;

    public DimensaoProfissionalTypedComboPresenter(ReportBackend backend) {
        this.backend = backend;
    }

    @Override
    public PageDTO<DimensaoProfissionalSearchDTO> find(String text, int page, int pageSize) {
        // The narrowings are read at search time, so a change takes effect on the next page asked
        // for; any left null goes to the backend as null.
        return backend.findProfissionais(text, idMunicipio, cnes, ine, page, pageSize);
    }

    /** Narrows the following searches to the município; null lifts it. */
    public void setIdDimensaoMunicio(Long idMunicipio) {
        this.idMunicipio = idMunicipio;
    }

    /** Narrows the following searches to the unidade with that CNES; null lifts it. */
    public void setCnes(String cnes) {
        this.cnes = cnes;
    }

    /** Narrows the following searches to the equipe with that INE; null lifts it. */
    public void setIne(String ine) {
        this.ine = ine;
    }
}
