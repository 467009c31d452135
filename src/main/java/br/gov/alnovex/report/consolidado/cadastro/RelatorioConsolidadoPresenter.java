/*
 * Drives the territory situation report screen. open shows the view with its filter parameters and
 * lists files; the view then calls back to switch tabs, fill a period, print and download. The
 * identificador field is the shared state. open and tab changes choose which report's files are
 * listed, printRelatorio switches to the monthly or série histórica identifier of the file it
 * requests, and downloadArquivo searches only that report's files. Printing collects every field
 * error into one CoreValidationException, asks the backend for a PDF or CSV built from the title
 * and filter lines, and always re-enables the view's buttons.
 */
package br.gov.alnovex.report.consolidado.cadastro;

import br.gov.alnovex.report.common.api.relatorios.cadastroconsolidado.RelatorioConsolidadoForm;
import br.gov.alnovex.report.select.cadastro.RelatorioConsolidadoViewImpl;
import br.gov.alnovex.report.typedcombos.DimensaoEquipeTypedComboPresenter;
import br.gov.alnovex.report.typedcombos.DimensaoMunicipioTypedComboPresenter;
import br.gov.alnovex.report.typedcombos.DimensaoUnidadeSaudeTypedComboPresenter;
import br.gov.braretro.common.validation.exception.CoreValidationException;
import br.gov.bradebex.reports.ReportPdf;
import br.ufsc.bridge.pec.backend.ReportBackend;
import br.ufsc.bridge.pec.backend.integration.model.ArquivoTemporarioDto;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioFormatoEnum;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioIdentificadorEnum;

import com.performer.faces.PeFacesApplication;
import com.performer.faces.download.IPeFileDownloader;
import com.triplice.seriet10.passiveview.Presenter;

import java.io.IOException;
import java.io.OutputStream;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The territory situation report, for one month (Mensal) or a period (Série Histórica). */
public class RelatorioConsolidadoPresenter extends Presenter<RelatorioConsolidadoView> {

    /** First year the year combos offer. */
    private static final int ANO_INICIAL = 2013;

    private final ReportBackend backend;

    /**
     * Starts at the monthly report; printRelatorio and onArquivoIdentificadorChange replace it,
     * and downloadArquivo reads it.
     */
    private ArquivoTemporarioIdentificadorEnum identificador = ArquivoTemporarioIdentificadorEnum.RELATORIO_SITUACAO_TERRITORIO;

    public RelatorioConsolidadoPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app);
        this.backend = backend;
    }

    public void open() {
        // All three filters are shown and the linked-teams flag is on; validar's município check
        // relies on that filter being shown.
        show(new RelatorioConsolidadoViewImpl(app, this), new RelatorioCadastroConsolidadoViewParameters(new DimensaoMunicipioTypedComboPresenter(backend),
                new DimensaoUnidadeSaudeTypedComboPresenter(backend), new DimensaoEquipeTypedComboPresenter(backend), true, true, true, ANO_INICIAL, true));
        view.setArquivos(backend.listarArquivos(identificador));
    }

    /** The selected tab changed: shows the files of its report. */
    public void onArquivoIdentificadorChange(ArquivoTemporarioIdentificadorEnum identificador) {
        this.identificador = identificador;
        view.setArquivos(backend.listarArquivos(identificador));
    }

    /** Sets the série histórica period to the given number of months ending last month. */
    public void changeValueTipoPeriodo(Integer meses) {
        // If the current month is March, fim is February; meses = 3 gives inicio in December of
        // the year before, a period counting both ends; meses = 1 gives last month alone.
        YearMonth fim = YearMonth.now().minusMonths(1);
        YearMonth inicio = fim.minusMonths(meses - 1);
        view.setPeriodo(inicio.getMonthValue(), inicio.getYear(), fim.getMonthValue(), fim.getYear());
    }

    /** Validates the form and requests its report file (PDF, or CSV when {@code form.isCsv()}). */
    public void printRelatorio(RelatorioConsolidadoForm form) {
        try {
            // Throws before anything is requested, so an invalid form changes neither
            // identificador nor the backend; the finally still runs.
            validar(form);
            boolean historico = RelatorioConsolidadoForm.TIPO_RELATORIO_HISTORICO.equals(form.getTipoRelatorio());
            // Switching here makes the list below, and later downloads, show the report just
            // requested even if another tab was selected.
            identificador = historico ? ArquivoTemporarioIdentificadorEnum.RELATORIO_SITUACAO_TERRITORIO_SERIE_HIST
                    : ArquivoTemporarioIdentificadorEnum.RELATORIO_SITUACAO_TERRITORIO;
            backend.solicitarArquivo(identificador, form.isCsv() ? ArquivoTemporarioFormatoEnum.CSV : ArquivoTemporarioFormatoEnum.PDF, linhas(form, historico));
            view.setArquivos(backend.listarArquivos(identificador));
        } catch (CoreValidationException e) {
            view.notificaValidacao(e);
        } finally {
            view.disableLoadingButtons();
        }
    }

    /** Downloads a file of the current report: a PDF opens in a window, a CSV is saved. */
    public void downloadArquivo(Long id) {
        // Searches only the current report's files, so an id from another report matches nothing
        // and no download starts.
        for (ArquivoTemporarioDto arquivo : backend.listarArquivos(identificador)) {
            if (arquivo.getId().equals(id)) {
                // Fetched once, before the format is chosen, and captured by the downloader below.
                byte[] conteudo = backend.conteudoArquivo(id);
                if (arquivo.getFormato() == ArquivoTemporarioFormatoEnum.CSV) {
                    view.downloadCsv(new IPeFileDownloader() {

                        @Override
                        public String getFileName() {
                            // E.g. a file with id 42 whose identifier is
                            // RELATORIO_SITUACAO_TERRITORIO is named
                            // relatorio_situacao_territorio_42.csv.
                            return arquivo.getIdentificador().name().toLowerCase() + "_" + id + ".csv";
                        }

                        @Override
                        public void write(OutputStream out) throws IOException {
                            out.write(conteudo);
                        }
                    });
                } else {
                    // Every format other than CSV is handed to the view as a PDF.
                    view.downloadReport(new ReportPdf(conteudo));
                }
            }
        }
    }

    private void validar(RelatorioConsolidadoForm form) {
        // Keeps errors in the order checked; a second put under the same key would replace the
        // first.
        Map<String, Exception> erros = new LinkedHashMap<>();
        obrigatorio(erros, "Mês inicial", form.getMesInicial());
        obrigatorio(erros, "Ano inicial", form.getAnoInicial());
        obrigatorio(erros, "Mês final", form.getMesFinal());
        obrigatorio(erros, "Ano final", form.getAnoFinal());
        // Compared at month precision, so the current month passes and next month fails.
        YearMonth atual = YearMonth.now();
        // Null when either part is missing, so the date rules below skip it and only the
        // required-field error remains.
        YearMonth inicio = competencia(form.getMesInicial(), form.getAnoInicial());
        YearMonth fim = competencia(form.getMesFinal(), form.getAnoFinal());
        if (inicio != null && inicio.isAfter(atual)) {
            erros.put("Competencia Inicial", new Exception("A competência inicial não pode ser posterior ao mês atual."));
        }
        if (fim != null && fim.isAfter(atual)) {
            erros.put("Competencia Final", new Exception("A competência final não pode ser posterior ao mês atual."));
        }
        // An equal start and end pass, so a single month is a valid period; May to April of the
        // same year fails.
        if (inicio != null && fim != null && inicio.isAfter(fim)) {
            erros.put("Período", new Exception("A competência inicial deve ser anterior ou igual à final."));
        }
        // The município filter is always shown (see open).
        if (form.getIdMunicipio() == null) {
            erros.put("Municipio", new Exception("Campo obrigatório."));
        }
        // All checks run first, so one exception carries every wrong field, not just the first.
        if (!erros.isEmpty()) {
            throw new CoreValidationException("Existem campos preenchidos de forma incorreta.", erros);
        }
    }

    private static void obrigatorio(Map<String, Exception> erros, String campo, Integer valor) {
        if (valor == null) {
            erros.put(campo, new Exception("Campo obrigatório."));
        }
    }

    private static YearMonth competencia(Integer mes, Integer ano) {
        // Both parts must be present; mes must be 1 to 12 for YearMonth.of.
        return mes == null || ano == null ? null : YearMonth.of(ano, mes);
    }

    /** The report's lines: its title and filters, as "label: value" (PDF) or "label;value" (CSV). */
    private static List<String> linhas(RelatorioConsolidadoForm form, boolean historico) {
        // One set of lines serves both formats: "Município: X" for PDF, "Município;X" for CSV.
        String separador = form.isCsv() ? ";" : ": ";
        List<String> linhas = new ArrayList<>();
        linhas.add("Relatório de situação do território" + separador + (historico ? "Série histórica" : "Mensal"));
        // Months are padded to two digits (3 prints as 03); the extrato line uses only the initial
        // month and year.
        linhas.add(historico ? String.format("Período%s%02d/%d a %02d/%d", separador, form.getMesInicial(), form.getAnoInicial(), form.getMesFinal(), form.getAnoFinal())
                : String.format("Competência%s%02d/%d", separador, form.getMesInicial(), form.getAnoInicial()));
        linhas.add("Município" + separador + form.getDescricaoMunicipio());
        // Unit and team lines appear only when a caption was set; the município line always does.
        if (form.getDescricaoUnidadeSaude() != null) {
            linhas.add("Unidade de saúde" + separador + form.getDescricaoUnidadeSaude());
        }
        if (form.getDescricaoEquipe() != null) {
            linhas.add("Equipe" + separador + form.getDescricaoEquipe());
        }
        return linhas;
    }

}
