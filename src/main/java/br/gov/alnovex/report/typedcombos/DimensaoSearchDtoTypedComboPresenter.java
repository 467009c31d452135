package br.gov.alnovex.report.typedcombos;

import br.gov.alnovex.report.common.api.relatorios.DimensaoSearchDto;
import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.triplice.seriet10.common.types.PageDTO;

/** Looks the values of one filter dimension up (static or dynamic dimension, CID, CIAP). */
public class DimensaoSearchDtoTypedComboPresenter implements TypedComboPresenter<DimensaoSearchDto> {

    /** Size of the first page; the filter factory shows check boxes when it holds every value. */
    private static final int FIRST_PAGE_SIZE = 10;

    private final ReportBackend backend;
    /**
     * Fixed for the presenter's life; names the dimension every search goes to.
     */
    private final String dimensao;

    public DimensaoSearchDtoTypedComboPresenter(ReportBackend backend, String dimensao) {
        this.backend = backend;
        this.dimensao = dimensao;
    }

    @Override
    public PageDTO<DimensaoSearchDto> find(String text, int page, int pageSize) {
        return backend.findDimensao(dimensao, text, page, pageSize);
    }

    public PageDTO<DimensaoSearchDto> getFirstPage() {
        // Null text at page 0 gives the dimension's first ten values, unfiltered.
        return find(null, 0, FIRST_PAGE_SIZE);
    }
}
