/*
 * Drives the territory situation report, a consolidated report, through console commands. It
 * checks the CSV it writes, how its request fields are checked, and the status a requested file
 * gets depending on the state of data processing. Each test reaches the screen either through the
 * home and its menus or by opening the presenter directly. Each then checks the host's written
 * files and the backend's list of temporary files.
 */
package br.gov.alnovex.report.consolidado.cadastro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.alnovex.report.ConsoleTestSupport;
import br.gov.alnovex.report.RelatoriosPresenter;
import br.gov.alnovex.report.common.api.relatorios.cadastroconsolidado.RelatorioConsolidadoForm;
import br.gov.braretro.common.enums.date.MonthDbEnum;
import br.ufsc.bridge.pec.backend.integration.model.ArquivoTemporarioDto;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioIdentificadorEnum;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioStatusEnum;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class RelatorioConsolidadoPresenterTest extends ConsoleTestSupport {

    /**
     * Prefix of the view's widget aliases that set commands address.
     */
    private static final String ALIAS = "RelatorioConsolidadoViewImpl.";

    @Test
    void serieHistoricaCsvOfTheLastThreeMonthsIsRequestedAndDownloaded() throws Exception {
        new RelatoriosPresenter(app, backend).open();
        // find and pick choose município 1 (Florianópolis). Exportar CSV queues the file, and the
        // download icon then writes it.
        run("click RelatoriosViewImpl.RelatorioConsolidados", "click SITUACAO_TERRITORIO", "click \"Série Histórica\"",
                "click \"Últimos 3 meses\"", "find Municipio Flor", "pick Municipio 1", "click \"Exportar CSV\"");
        String screen = run("click flexlist_baixar.png");

        assertTrue(screen.contains("Pronto") && !screen.contains("(disabled)"), screen);
        assertEquals(1, app.getWrittenFiles().size());
        DateTimeFormatter mes = DateTimeFormatter.ofPattern("MM/yyyy");
        // "Últimos 3 meses" ends at the month before the current one. If the current month is M,
        // the period runs from M−3 to M−1.
        YearMonth fim = YearMonth.now().minusMonths(1);
        assertEquals(List.of("Relatório de situação do território;Série histórica",
                "Período;" + fim.minusMonths(2).format(mes) + " a " + fim.format(mes), "Município;Florianópolis"),
                Files.readAllLines(app.getWrittenFiles().get(0), StandardCharsets.UTF_8));
        // Each tab lists only its own kind of file, so the monthly tab shows no file row.
        assertFalse(run("click Tab.Mensal").contains("ArquivoRow"), "the monthly tab lists its own files");
        assertTrue(run("click \"Tab.Série Histórica\"").contains("ArquivoRow"));
    }

    @Test
    void invalidRequestsAreRefusedFieldByField() {
        RelatorioConsolidadoPresenter presenter = new RelatorioConsolidadoPresenter(app, backend);
        presenter.open();
        String screen = run("click \"Série Histórica\"", "click \"Exportar CSV\"");
        // Empty months and years, and the município shown but empty.
        assertEquals(5, screen.split("\\(invalid: Campo obrigatório\\.\\)", -1).length - 1, screen);
        assertTrue(screen.contains("Existem campos preenchidos de forma incorreta."), screen);

        YearMonth inicio = YearMonth.now().minusMonths(1);
        // The start is last month and the end the month before it, so the start comes after the
        // end and all four competência combos carry the order error.
        YearMonth fim = inicio.minusMonths(1);
        screen = run("answer OK", "set " + ALIAS + "ComboMesInicial " + MonthDbEnum.values()[inicio.getMonthValue() - 1].getNome(),
                "set " + ALIAS + "ComboAnoInicial " + inicio.getYear(),
                "set " + ALIAS + "ComboMesFinal " + MonthDbEnum.values()[fim.getMonthValue() - 1].getNome(),
                "set " + ALIAS + "ComboAnoFinal " + fim.getYear(), "find Municipio Flor", "pick Municipio 1",
                "click \"Exportar CSV\"");
        assertEquals(4, screen.split("A competência inicial deve ser anterior ou igual à final", -1).length - 1, screen);
        // The order error leaves the chosen município in place.
        assertTrue(screen.contains("Municipio: Florianópolis\n"), screen);

        // The year combos offer no later year, so a competência after this month comes as the form would.
        YearMonth seguinte = YearMonth.now().plusMonths(1);
        // Both competências are next month, so each side gets the "posterior ao mês atual" error
        // and not the order error.
        RelatorioConsolidadoForm form = new RelatorioConsolidadoForm();
        form.setTipoRelatorio(RelatorioConsolidadoForm.TIPO_RELATORIO_HISTORICO);
        form.setMesInicial(seguinte.getMonthValue());
        form.setAnoInicial(seguinte.getYear());
        form.setMesFinal(seguinte.getMonthValue());
        form.setAnoFinal(seguinte.getYear());
        form.setIdMunicipio(1L);
        run("answer OK");
        presenter.printRelatorio(form);
        screen = app.render();
        // The combos still show the values set earlier. Only the error text comes from the form
        // passed to printRelatorio.
        assertTrue(screen.contains("ComboMesInicial] " + MonthDbEnum.values()[inicio.getMonthValue() - 1].getNome()
                + " (invalid: A competência inicial não pode ser posterior ao mês atual.)"), screen);
        assertTrue(screen.contains("ComboAnoFinal] " + fim.getYear() + " (invalid: A competência final não pode ser posterior ao mês atual.)"), screen);
        assertFalse(screen.contains("anterior ou igual") || screen.contains("(disabled)"), screen);

        // No refused request writes a file or queues one in the backend.
        assertTrue(app.getWrittenFiles().isEmpty());
        assertTrue(backend.listarArquivos(ArquivoTemporarioIdentificadorEnum.RELATORIO_SITUACAO_TERRITORIO_SERIE_HIST).isEmpty());
    }

    @Test
    void aFileAskedForBeforeItsDataIsProcessedSaysSo() {
        // Requests the monthly CSV and then returns to the home with two backs, so the commands
        // can be run again from there.
        String[] territorio = {"click RelatoriosViewImpl.RelatorioConsolidados", "click SITUACAO_TERRITORIO", "find Municipio Flor",
                "pick Municipio 1", "click \"Exportar CSV\"", "back", "back"};
        new RelatoriosPresenter(app, backend).open();
        // After marking, the first request finds the data not processed. The second, made right
        // after forcing, finds it being processed. After the wait loop, the third finds it ready.
        run("click RelatoriosViewImpl.Administração", "click \"Marcar para reprocessamento\"", "answer Sim", "back");
        run(territorio);
        run("click RelatoriosViewImpl.Administração", "click \"Forçar o processamento\"", "back");
        run(territorio);
        // Polls until the backend stops reporting a flow in progress, for at most 32 rounds of
        // 0.25 s.
        for (int i = 0; i < 32 && backend.getFlowMonitoring() != null; i++) {
            run("wait 0.25");
        }
        run(territorio);
        String screen = run("click RelatoriosViewImpl.RelatorioConsolidados", "click SITUACAO_TERRITORIO");
        // Files are listed newest first, so the three requests appear in reverse order, both on
        // the screen and in the backend's list.
        assertTrue(screen.matches("(?s).*Pronto.*Dados em processamento. Aguarde o término.*Não há dados processados.*"), screen);
        assertEquals(List.of(ArquivoTemporarioStatusEnum.PRONTO, ArquivoTemporarioStatusEnum.ERRO_RELATORIO_EM_PROCESSAMENTO,
                ArquivoTemporarioStatusEnum.ERRO_RELATORIO_NAO_PROCESSADO), backend.listarArquivos(ArquivoTemporarioIdentificadorEnum.RELATORIO_SITUACAO_TERRITORIO)
                .stream().map(ArquivoTemporarioDto::getStatus).collect(Collectors.toList()));
    }
}
