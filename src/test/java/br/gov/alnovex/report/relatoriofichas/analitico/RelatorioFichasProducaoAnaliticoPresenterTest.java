/*
 * Tests the analítico report for atendimento individual. One test reaches it from the série
 * histórica screen, prints two groups over the default period, and returns with back. Another
 * checks the period and the cap on groups times months by using the two date inputs and the error
 * dialog. A third overrides printRelatorio to record the start date of the seletor the presenter
 * builds by default.
 */
package br.gov.alnovex.report.relatoriofichas.analitico;

import static br.gov.alnovex.report.ScreenFiles.number;
import static br.gov.alnovex.report.ScreenFiles.pdfText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.alnovex.report.ConsoleTestSupport;
import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioFichaSeletor;
import br.gov.alnovex.report.relatoriofichas.seriehistorica.RelatorioFichasProducaoSerieHistoricaPresenter;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class RelatorioFichasProducaoAnaliticoPresenterTest extends ConsoleTestSupport {

    private static final DateTimeFormatter DIA = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @Test
    void analiticoPrintsTheChosenGroupsOfLastMonthAtOnce() throws Exception {
        new RelatorioFichasProducaoSerieHistoricaPresenter(app, backend).open(PainelFichasQuadroTypes.ATENDIMENTO_INDIVIDUAL);
        run("click Analítico", "click arrow_report_down.png", "click Limpar", "set \"Tipo de atendimento\" true", "set Exames true",
                "click Imprimir");

        assertEquals(1, app.getWrittenFiles().size());
        // The default period is the whole previous month, from its first day to its last, in day
        // format.
        YearMonth mes = YearMonth.now().minusMonths(1);
        assertEquals(String.join("\n", "Atendimento individual - Analítico",
                "Período: " + mes.atDay(1).format(DIA) + " a " + mes.atEndOfMonth().format(DIA),
                "Grupos de informação: Tipo de atendimento, Exames"), pdfText(app.getWrittenFiles().get(0)).strip());
        // back must return to the série histórica screen the analítico view was opened from.
        assertTrue(run("back").contains("RelatorioFichasProducaoSerieHistoricaViewImpl"));
    }

    @Test
    void emptyOrReversedPeriodAndGroupsTimesMonthsPastTheFactorAreRefused() {
        // Atendimento individual: 6 groups, all checked; the stored factor is 12.
        new RelatorioFichasProducaoAnaliticoPresenter(app, backend).open(PainelFichasQuadroTypes.ATENDIMENTO_INDIVIDUAL);
        // The start date input is the first PeDateInput on the screen; each command string ends in
        // a space so a date can be appended.
        String inicio = "set " + number(app.render(), "PeDateInput") + " ";
        // The end date input is taken to be numbered two after the start input on the rendered
        // screen.
        String fim = "set " + (Integer.parseInt(number(app.render(), "PeDateInput")) + 2) + " ";
        LocalDate mesPassado = YearMonth.now().minusMonths(1).atDay(1);

        // With no value after the number, the start date is cleared.
        String screen = run(inicio, "click Imprimir");
        assertTrue(screen.contains("PeDateInput (invalid: Informe as datas inicial e final.)"), screen);
        assertTrue(screen.contains("IMPRIMIR] Imprimir\n"), screen);
        // The end is set one month before the start, which gives the reversed-period error.
        screen = run("answer OK", inicio + mesPassado.format(DIA), fim + mesPassado.minusMonths(1).format(DIA), "click Imprimir");
        assertTrue(screen.contains("(invalid: A data inicial deve vir antes da final.)"), screen);
        // The start is the first day three months back and the end is the last day of last month:
        // three months. Six groups times three months is 18, which is over the factor of 12.
        screen = run("answer OK", inicio + mesPassado.minusMonths(2).format(DIA), fim + mesPassado.plusMonths(1).minusDays(1).format(DIA),
                "click Imprimir");
        assertTrue(app.getDialog().getMessage().contains("permite no máximo 12 (grupos de informação × meses do período)"), screen);
        assertTrue(app.getWrittenFiles().isEmpty());

        // Only the start moves, one month later, so the period covers two months: six groups times
        // two is 12. That equals the factor and is accepted.
        screen = run("answer OK", inicio + mesPassado.minusMonths(1).format(DIA), "click Imprimir");
        assertNull(app.getDialog(), screen);
        assertEquals(1, app.getWrittenFiles().size());
    }

    @Test
    void theDefaultPeriodStartsAtTheFirstInstantOfLastMonth() {
        List<Date> inicios = new ArrayList<>();
        // The anonymous subclass records the start date of each seletor it receives, then hands
        // the seletor on so the normal print still runs.
        new RelatorioFichasProducaoAnaliticoPresenter(app, backend) {
            @Override
            public void printRelatorio(RelatorioFichaSeletor seletor) {
                inicios.add(seletor.getPeriodo().getDateInicial());
                super.printRelatorio(seletor);
            }
        }.open(PainelFichasQuadroTypes.ATENDIMENTO_INDIVIDUAL);
        run("click Imprimir");
        LocalDate primeiroDia = YearMonth.now().minusMonths(1).atDay(1);
        // Exactly one print is expected, starting at local midnight on the first day of last
        // month, as a Date in the system zone.
        assertEquals(List.of(Date.from(primeiroDia.atStartOfDay(ZoneId.systemDefault()).toInstant())), inicios);
    }
}
