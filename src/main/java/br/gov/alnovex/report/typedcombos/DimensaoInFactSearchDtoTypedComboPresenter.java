/*
 * Feeds a combo with the values one named dimension takes in the production records. The dimension
 * is fixed when the presenter is built, and each search passes it along with the typed text and
 * paging.
 */
package br.gov.alnovex.report.typedcombos;

import br.gov.alnovex.report.common.api.relatorios.DimensaoInFactSearchDto;
import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.triplice.seriet10.common.types.PageDTO;

/** Looks up the values an in-fact dimension takes in the production records. */
public class DimensaoInFactSearchDtoTypedComboPresenter implements TypedComboPresenter<DimensaoInFactSearchDto> {

    private final ReportBackend backend;
    /**
     * Set once at construction, so an instance always searches the same dimension.
     */
    private final String dimensao;

    public DimensaoInFactSearchDtoTypedComboPresenter(ReportBackend backend, String dimensao) {
        this.backend = backend;
        this.dimensao = dimensao;
    }

    @Override
    public PageDTO<DimensaoInFactSearchDto> find(String text, int page, int pageSize) {
        // Only the text and paging change between calls; the dimension comes first in the backend
        // call.
        return backend.findDimensaoInFact(dimensao, text, page, pageSize);
    }
}
