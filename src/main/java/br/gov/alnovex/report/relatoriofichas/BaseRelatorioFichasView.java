package br.gov.alnovex.report.relatoriofichas;

import br.ufsc.bridge.pec.backend.integration.model.ArquivoTemporarioDto;

import com.performer.faces.download.IPeFileDownloader;
import com.performer.faces.download.IPeOutputWriter;
import com.triplice.seriet10.passiveview.View;

import java.util.List;

/** A ficha report screen: it asks for report files and lists and downloads them. */
public interface BaseRelatorioFichasView extends View {

    /** Shows the report's files; an empty list hides the panel. */
    void setArquivos(List<ArquivoTemporarioDto> arquivos);

    /**
     * Used for PDF files; CSV files go through downloadCsv, which also gives the file name.
     */
    void downloadReport(IPeOutputWriter outputWriter);

    void downloadCsv(IPeFileDownloader fileDownloader);

    /** Shows why a request was refused and gives the buttons back. */
    void notificaValidacao(Exception e);

    /** Gives the print and export buttons back after a request. */
    void disableLooadingButtons();
}
