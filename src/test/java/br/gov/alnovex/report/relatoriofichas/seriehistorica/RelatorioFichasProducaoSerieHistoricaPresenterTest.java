/*
 * Tests the série histórica production report. One test starts from the production menu, prints a
 * three-month PDF with a município and production type, and checks that the Zika complement screen
 * leaves out the level of detail. Another checks the validation of a missing period, a reversed
 * period, a period longer than the stored limit, and a missing level of detail. The last case is
 * sent straight to printPdf with a built seletor, because the screen cannot produce it.
 */
package br.gov.alnovex.report.relatoriofichas.seriehistorica;

import static br.gov.alnovex.report.ScreenFiles.number;
import static br.gov.alnovex.report.ScreenFiles.pdfText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.alnovex.report.ConsoleTestSupport;
import br.gov.alnovex.report.RelatoriosPresenter;
import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioProducaoSerieHistoricaSeletor;
import br.gov.alnovex.report.common.api.relatorios.DataPeriodoSeletor;
import br.gov.braretro.common.enums.date.MonthDbEnum;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioIdentificadorEnum;

import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.junit.jupiter.api.Test;

class RelatorioFichasProducaoSerieHistoricaPresenterTest extends ConsoleTestSupport {

    /**
     * Command prefix for the month and year combos of the period composite; the field name and a
     * value are appended to it.
     */
    private static final String COMBO = "set PeCompositeCompetenciaSerieHistorica.Combo";

    /**
     * Splitting with limit -1 keeps trailing empty strings, so length minus one is the number of
     * matches even when the text ends the screen: "a;b;" split on ";" gives three parts, which
     * counts two.
     */
    private static int count(String screen, String text) {
        return screen.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    @Test
    void lastThreeMonthsPdfFromTheProductionMenu() throws Exception {
        new RelatoriosPresenter(app, backend).open();
        // The Últimos 3 meses shortcut fills the whole period, so no month or year combo is set by
        // hand.
        String screen = run("click RelatoriosViewImpl.RelatorioProducao", "click ATENDIMENTO_INDIVIDUAL", "click \"Últimos 3 meses\"");
        String combo = number(screen, "DimensaoMunicipioTypedComboInput");
        screen = run("find " + combo + " Flor", "pick " + combo + " 1", "set TipoProducao Própria", "click Imprimir",
                "click flexlist_baixar.png");

        // Pronto together with a plain Imprimir line means printing finished and the button is
        // back to normal.
        assertTrue(screen.contains("Pronto") && screen.contains("IMPRIMIR] Imprimir\n"), screen);
        assertEquals(1, app.getWrittenFiles().size());
        DateTimeFormatter mes = DateTimeFormatter.ofPattern("MM/yyyy");
        // The period ends at last month and starts two months earlier, both in MM/yyyy.
        YearMonth fim = YearMonth.now().minusMonths(1);
        assertEquals(String.join("\n", "Atendimento individual", "Período: " + fim.minusMonths(2).format(mes) + " a " + fim.format(mes),
                "Nível de detalhe: Unidade de saúde", "Município: Florianópolis - Santa Catarina", "Produções: Própria"),
                pdfText(app.getWrittenFiles().get(0)).strip());

        // The second PDF is the one at index 1; the Zika screen prints with its own defaults after
        // only the shortcut is chosen.
        run("back", "click COMPLEMENTAR_ZIKA", "click \"Últimos 12 meses\"", "click Imprimir", "click flexlist_baixar.png");
        assertFalse(pdfText(app.getWrittenFiles().get(1)).contains("Nível de detalhe"), "the screen hides the level");
    }

    @Test
    void missingOrReversedPeriodTooManyMonthsAndEmptyNivelDetalheAreRefused() {
        // Atendimento domiciliar, lowered to allow 6 months.
        storeFator(1, 2, 3);
        RelatorioFichasProducaoSerieHistoricaPresenter presenter = new RelatorioFichasProducaoSerieHistoricaPresenter(app, backend);
        presenter.open(PainelFichasQuadroTypes.ATENDIMENTO_DOMICILIAR);
        // Each period message is expected twice on the screen after an empty print.
        String screen = run("click Imprimir");
        assertEquals(2, count(screen, "(invalid: Informe o mês e o ano do período inicial.)"), screen);
        assertEquals(2, count(screen, "(invalid: Informe o mês e o ano do período final.)"), screen);
        assertTrue(screen.contains("IMPRIMIR] Imprimir\n"), screen);

        screen = run("answer OK", "click \"Últimos 12 meses\"", "click Imprimir");
        // Twelve months is over the allowed six, and the limit message appears four times on the
        // screen.
        assertEquals(4, count(screen, "permite um período de no máximo 6 meses.)"), screen);
        screen = run("answer OK", "click \"Últimos 6 meses\"", "click Imprimir");
        assertNull(app.getDialog(), screen);
        // One stored file shows that the six-month period was printed.
        assertEquals(1, backend.listarArquivos(ArquivoTemporarioIdentificadorEnum.RELATORIO_ATENDIMENTO_DOMICILIAR).size());

        YearMonth inicio = YearMonth.now().minusMonths(1);
        // The end month is set one before the start month, so the period is reversed.
        YearMonth fim = inicio.minusMonths(1);
        // The month constant is taken by calendar position, index month minus one, and its name is
        // what the combo shows.
        screen = run(COMBO + "MesInicial " + MonthDbEnum.values()[inicio.getMonthValue() - 1].getNome(), COMBO + "AnoInicial " + inicio.getYear(),
                COMBO + "MesFinal " + MonthDbEnum.values()[fim.getMonthValue() - 1].getNome(), COMBO + "AnoFinal " + fim.getYear(), "click Imprimir");
        assertEquals(4, count(screen, "(invalid: O período inicial deve vir antes do final.)"), screen);

        // A radio group can't be emptied on screen: the request comes as the view would send it.
        RelatorioProducaoSerieHistoricaSeletor seletor = new RelatorioProducaoSerieHistoricaSeletor();
        DataPeriodoSeletor periodo = new DataPeriodoSeletor();
        // A one-day period at the start of last month, so only the missing level of detail can
        // refuse it.
        periodo.setDateInicial(Date.from(inicio.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant()));
        periodo.setDateFinal(periodo.getDateInicial());
        seletor.setPeriodo(periodo);
        // The level-of-detail filter is turned on while no level is given.
        seletor.setFiltraNivelDetalhe(true);
        run("answer OK");
        presenter.printPdf(seletor);
        assertTrue(app.render().contains("(invalid: Informe o nível de detalhe.)"), app.render());
        // The file count is still one, so the refused request stored nothing.
        assertEquals(1, backend.listarArquivos(ArquivoTemporarioIdentificadorEnum.RELATORIO_ATENDIMENTO_DOMICILIAR).size());
    }
}
