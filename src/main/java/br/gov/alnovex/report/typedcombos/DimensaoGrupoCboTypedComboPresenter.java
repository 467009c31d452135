/*
 * Feeds a combo with CBO groups (categorias profissionais), one page per call, by passing the
 * typed text and paging straight to the backend with no other filter.
 */
package br.gov.alnovex.report.typedcombos;

import br.gov.alnovex.report.common.api.relatorios.DimensaoSearchDto;
import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.triplice.seriet10.common.types.PageDTO;

/** Looks categorias profissionais (CBO groups) up. */
public class DimensaoGrupoCboTypedComboPresenter implements TypedComboPresenter<DimensaoSearchDto> {

    private final ReportBackend backend;

    public DimensaoGrupoCboTypedComboPresenter(ReportBackend backend) {
        this.backend = backend;
    }

    @Override
    public PageDTO<DimensaoSearchDto> find(String text, int page, int pageSize) {
        // The text, page and page size go through to the backend unchanged.
        return backend.findGruposCbo(text, page, pageSize);
    }
}
