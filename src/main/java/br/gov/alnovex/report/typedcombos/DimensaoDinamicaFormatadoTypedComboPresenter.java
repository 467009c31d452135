package br.gov.alnovex.report.typedcombos;

import br.ufsc.bridge.pec.backend.ReportBackend;

/** Looks CID or CIAP codes up; its combo shows them as "code - description". */
public class DimensaoDinamicaFormatadoTypedComboPresenter extends DimensaoSearchDtoTypedComboPresenter {

    /**
     * Adds nothing to the parent; the dimensao passed in picks what is searched.
     */
    public DimensaoDinamicaFormatadoTypedComboPresenter(ReportBackend backend, String dimensao) {
        super(backend, dimensao);
    }
}
