/*
 * Declares what the presenter of the territory situation report can ask of its screen: take the
 * period, hand a PDF or CSV download to the user, show a refused request, give the buttons back
 * and list the report's files.
 */
package br.gov.alnovex.report.consolidado.cadastro;

import br.gov.braretro.common.validation.exception.CoreValidationException;
import br.ufsc.bridge.pec.backend.integration.model.ArquivoTemporarioDto;

import com.performer.faces.download.IPeFileDownloader;
import com.performer.faces.download.IPeOutputWriter;
import com.triplice.seriet10.passiveview.View;

import java.util.List;

/** View of the territory situation report (Mensal and Série Histórica). */
public interface RelatorioConsolidadoView extends View {

    /** Months are 1-based. */
    void setPeriodo(int mesInicial, int anoInicial, int mesFinal, int anoFinal);

    void downloadReport(IPeOutputWriter outputWriter);

    /**
     * Receives a CSV download as a named file writer, apart from the PDF path through
     * downloadReport.
     */
    void downloadCsv(IPeFileDownloader peFileDownloader);

    void notificaValidacao(CoreValidationException e);

    void disableLoadingButtons();

    void setArquivos(List<ArquivoTemporarioDto> arquivos);

}
