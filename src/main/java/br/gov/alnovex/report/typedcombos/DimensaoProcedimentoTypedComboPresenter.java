/*
 * Backs the procedimento typed combo by handing each search, with its text, page and page size, to
 * the report backend. DynamicSelectorTypedComboPresenter builds a fresh one for each procedimento
 * filter, so no search state is kept between filters.
 */
package br.gov.alnovex.report.typedcombos;

import br.gov.alnovex.report.common.api.relatorios.cadastroconsolidado.DimensaoProcedimentoSearchDTO;
import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.triplice.seriet10.common.types.PageDTO;

/** Looks procedimentos (and their groups) up by code or description. */
public class DimensaoProcedimentoTypedComboPresenter implements TypedComboPresenter<DimensaoProcedimentoSearchDTO> {

    private final ReportBackend backend;

    public DimensaoProcedimentoTypedComboPresenter(ReportBackend backend) {
        this.backend = backend;
    }

    @Override
    public PageDTO<DimensaoProcedimentoSearchDTO> find(String text, int page, int pageSize) {
        // Unlike the profissional and unidade presenters, nothing narrows this search: only the
        // typed text and the paging reach the backend.
        return backend.findProcedimentos(text, page, pageSize);
    }
}
