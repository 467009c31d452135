/*
 * Backs the município typed combo. Each search the combo makes goes to the report backend with its
 * text, page and page size unchanged, and the backend's page of results comes straight back to the
 * combo.
 */
package br.gov.alnovex.report.typedcombos;

import br.gov.alnovex.report.common.api.relatorios.DimensaoMunicipioSearchDTO;
import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.triplice.seriet10.common.types.PageDTO;

/** Looks municípios up by code or name. */
public class DimensaoMunicipioTypedComboPresenter implements TypedComboPresenter<DimensaoMunicipioSearchDTO> {

    private final ReportBackend backend;

    public DimensaoMunicipioTypedComboPresenter(ReportBackend backend) {
        this.backend = backend;
    }

    @Override
    public PageDTO<DimensaoMunicipioSearchDTO> find(String text, int page, int pageSize) {
        // Nothing is filtered or cached here, so every keystroke or page change reaches the
        // backend, and the page's items and total are whatever it answers.
        return backend.findMunicipios(text, page, pageSize);
    }
}
