/*
 * Drives the processing admin screen while a run goes on in the background. Because the run is
 * asynchronous, the tests poll with "wait 0.25" commands and read the two availability rows from
 * each printed screen through the ROWS pattern. The first test forces a run and follows it to the
 * end. The others mark the reports for reprocessing, confirming or declining, before or during a
 * run.
 */
package br.gov.alnovex.report.administracao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.alnovex.report.ConsoleTestSupport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The processing admin: forcing a run and following it, and marking the reports for reprocessing. */
class AdministracaoRelatoriosTest extends ConsoleTestSupport {

    /**
     * Group 1 is the text after " - " on the line right after "PeLabel Produção". Group 2 is the
     * same text four lines further down, after three skipped lines. A change in the rows' layout
     * breaks both groups.
     */
    private static final Pattern ROWS = Pattern.compile("PeLabel Produção\\n.*PeLabel  - ([^\\n]+)\\n(?:.*\\n){3}.*PeLabel  - ([^\\n]+)");

    /** Waits (at most 8 s) until both availability rows say "Disponíveis"; answers a screen with only production so. */
    private String waitUntilAvailable() {
        String producaoFirst = null;
        // 32 rounds of 0.25 s gives the 8 s bound, counting only the waits themselves.
        for (int i = 0; i < 32; i++) {
            String screen = run("wait 0.25");
            Matcher rows = ROWS.matcher(screen);
            assertTrue(rows.find());
            boolean producao = rows.group(1).equals("Disponíveis");
            boolean consolidados = rows.group(2).equals("Disponíveis");
            // Consolidated data is built after production, so consolidated may never show as
            // available alone.
            assertFalse(consolidados && !producao, "consolidated before production");
            if (producao && consolidados) {
                return producaoFirst;
            }
            // Keeps the last screen on which only production was available. It stays null if both
            // rows become available in the same round, which the first test then rejects.
            producaoFirst = producao ? screen : producaoFirst;
        }
        throw new AssertionError("the run did not end:\n" + app.render());
    }

    @Test
    void forcedRunMakesProductionThenConsolidatedAvailable() {
        new MenuAdministracaoRelatoriosPresenter(app, backend).open();
        // Right after forcing, both rows must read "Em processamento". The arrow opens the list of
        // steps that is checked later.
        String before = run("click \"Forçar o processamento\"", "click arrow_report_down.png");
        Matcher rows = ROWS.matcher(before);
        assertTrue(rows.find() && rows.group(1).equals("Em processamento") && rows.group(2).equals("Em processamento"), before);

        String producaoFirst = waitUntilAvailable();
        assertNotNull(producaoFirst, "production is available while consolidated is still processed");
        // The ETL step must be followed by a numbered "8 / 8 (100%)" progress line, and then the
        // consolidated step must appear.
        assertTrue(producaoFirst.matches("(?s).*PeLabel ETL do LEDI AB \\(Rel. Produção\\)\\n.*\\n +\\d+\\. +PeLabel 8 / 8 \\(100%\\).*"
                + "PeLabel Consolidados FCI e Fámilias do FCD \\(Rel. Consolidados\\).*"), "the arrow's step list:\n" + producaoFirst);
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // The completion line carries today's date in dd/MM/yyyy, the time to the minute and the
        // duration in whole seconds.
        assertTrue(app.render().matches("(?s).*Concluído em\\s+" + today + " às \\d\\d:\\d\\d com duração de \\d+s.*"), app.render());
        assertNotNull(backend.getDadosProcessamento().getDataProcessamentoConclusao());

        // A freshly opened presenter must show the finished run's state, read from the backend.
        new MenuAdministracaoRelatoriosPresenter(app, backend).open();
        rows = ROWS.matcher(run());
        assertTrue(rows.find() && rows.group(1).equals("Disponíveis") && rows.group(2).equals("Disponíveis"), "the last run, on opening");
    }

    @Test
    void markingAsksFirstAndForcingClearsIt() {
        new MenuAdministracaoRelatoriosPresenter(app, backend).open();
        Matcher rows = ROWS.matcher(run("click \"Marcar para reprocessamento\""));
        // Before any marking, the data file's last run shows both kinds as available.
        assertTrue(rows.find() && rows.group(1).equals("Disponíveis") && rows.group(2).equals("Disponíveis"), "the data file's last run");
        assertEquals("Confirmação", app.getDialog().getTitle(), "training mode shows the button, which asks first");
        String nao = run("answer Não");
        assertFalse(nao.contains("Marcado para reprocessamento"), nao);
        // Declining leaves the backend without a mark date.
        assertNull(backend.getDadosProcessamento().getDataMarcaProcessamento());

        String sim = run("click \"Marcar para reprocessamento\"", "answer Sim");
        Date marca = backend.getDadosProcessamento().getDataMarcaProcessamento();
        assertNotNull(marca);
        // The label shows the mark only to the minute, so the stored Date is formatted the same
        // way to match.
        assertTrue(sim.contains("PeLabel Marcado para reprocessamento em "
                + new SimpleDateFormat("dd/MM/yyyy 'às' HH:mm").format(marca) + "."), sim);
        rows = ROWS.matcher(sim);
        // Marking puts both rows back to "Em processamento" and removes the completion line.
        assertTrue(rows.find() && rows.group(1).equals("Em processamento") && rows.group(2).equals("Em processamento"), sim);
        assertFalse(sim.contains("Concluído em"), sim);

        String forced = run("click \"Forçar o processamento\"");
        assertFalse(forced.contains("Marcado para reprocessamento"), forced);
        // Forcing a run clears the mark both on screen and in the backend.
        assertNull(backend.getDadosProcessamento().getDataMarcaProcessamento());

        // Reopened during the run, the screen follows it to the end.
        run("click MenuAdministracaoRelatoriosViewImpl.CONFIGURACAO_IMPRESSAO", "click MenuAdministracaoRelatoriosViewImpl.PROCESSAMENTO");
        // Only reaching "Disponíveis" on both rows within the bound matters here; the returned
        // screen is not checked.
        waitUntilAvailable();
    }

    @Test
    void markingDuringARunLetsItEnd() {
        new MenuAdministracaoRelatoriosPresenter(app, backend).open();
        // The mark is set while the forced run is still going, and the run must still reach its
        // end and show its completion.
        String marked = run("click \"Forçar o processamento\"", "click \"Marcar para reprocessamento\"", "answer Sim");
        assertTrue(marked.contains("PeLabel Marcado para reprocessamento em "), marked);
        waitUntilAvailable();
        assertTrue(app.render().contains("Concluído em"), app.render());
    }
}
