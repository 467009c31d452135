/*
 * Callbacks a report presenter makes on its view: field errors with an action for OK, the PDF to
 * download, and the end of loading.
 */
package br.gov.alnovex.report;

import br.gov.bradebex.reports.ReportPdf;

import com.triplice.seriet10.passiveview.View;
import com.triplice.seriet10.passiveview.action.adapter.OkActionAdapter;

import java.util.Map;

/** View of a report screen built on {@link AbstractRelatorioViewImpl}. */
public interface AbstractRelatorioView<PARAM> extends View {

    void notificaFieldsErros(Map<String, Exception> errors, OkActionAdapter okActionAdapter);

    void downloadReport(ReportPdf pdf);

    void disableLooadingButtons();

}
