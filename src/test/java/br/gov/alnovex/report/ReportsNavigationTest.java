/*
 * Covers how the program starts and moves between screens. Starting is checked by running
 * ReportsMain.main with scripted standard input and capturing what it prints. Navigation is
 * checked by opening a presenter on the shared host, driving it with run commands, and checking
 * the class name of the top screen and the size of the screen stack.
 */
package br.gov.alnovex.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.alnovex.report.relatoriofichas.menu.MenuRelatorioFichasPresenter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** The start, and moving between the home, the menus, the reports and the admin shell. */
class ReportsNavigationTest extends ConsoleTestSupport {

    /**
     * View classes are matched by simple name, which is what the assertions compare against.
     */
    private String top() {
        return app.getScreen().getClass().getSimpleName();
    }

    @Test
    void startShowsTheHomeOrTheFichasMenu() {
        // The script clicks into the production menu and then quits, so main returns, and the
        // captured output holds the home and then the opened menu.
        String home = start("click RelatoriosViewImpl.RelatorioProducao\nquit\n");
        assertTrue(home.contains("[RelatoriosViewImpl.Administração]") && home.contains("[RelatoriosViewImpl.RelatorioConsolidados]")
                && home.contains("[RelatoriosViewImpl.RelatorioProducao]"), home);
        assertTrue(home.contains("RelatoriosMenuProducaoViewImpl") && !home.contains("Error"), home);

        // With the "fichas" argument the start goes straight to the fichas menu, and no home label
        // may appear.
        String fichas = start("quit\n", "fichas");
        assertTrue(fichas.contains("MenuRelatorioFichasViewImpl") && fichas.contains("Cadastro individual")
                && !fichas.contains("RelatoriosViewImpl"), fichas);
    }

    /**
     * Standard input and output are swapped for the call and restored in finally, even if main
     * throws. Otherwise later tests would read an exhausted stream and print into this buffer. The
     * PrintStream flushes automatically, so all output is in the buffer before it is read.
     */
    private static String start(String input, String... args) {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
            ReportsMain.main(args);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    @Test
    void homeLeadsThroughEachMenuToAReportAndBack() {
        // Opening through the presenter instead of main puts the home on the host that run drives.
        new RelatoriosPresenter(app, backend).open();

        run("click RelatoriosViewImpl.RelatorioConsolidados", "click SITUACAO_TERRITORIO");
        assertEquals("RelatorioConsolidadoViewImpl", top());
        // back from a report returns to the consolidated menu, from which the next report is
        // opened.
        run("back", "click CADASTRO_DOMICILIAR");
        assertEquals("RelatorioFichaCadastroDomiciliarViewImpl", top());
        run("back");
        assertEquals("RelatoriosMenuConsolidadoViewImpl", top());
        run("click RelatoriosMenuConsolidadoViewImpl.VOLTAR");
        assertEquals("RelatoriosViewImpl", top());

        // Ajuda opens a dialog over the report, and it must be answered before back can leave.
        run("click RelatoriosViewImpl.RelatorioProducao", "click VACINACAO", "click Ajuda");
        assertEquals("RelatorioFichasProducaoSerieHistoricaViewImpl", top());
        assertTrue(app.getDialog().getMessage().contains("vacinação"), app.getDialog().getMessage());
        // After the dialog is dismissed these steps unwind to the home, and the stack must then
        // hold nothing below it.
        run("answer OK", "back", "click RelatoriosMenuProducaoViewImpl.VOLTAR", "back");
        assertEquals(1, app.getScreens().size(), "the home has nothing below it");
        assertEquals("RelatoriosViewImpl", top());

        String shell = run("click RelatoriosViewImpl.Administração");
        // The admin shell opens with Processamento selected and AdministracaoRelatoriosViewImpl
        // hosted inside it.
        assertTrue(shell.contains("PROCESSAMENTO] Processamento (selected)") && shell.contains(" AdministracaoRelatoriosViewImpl\n"), shell);
        run("click Ajuda");
        assertTrue(app.getDialog().getMessage().contains("marca para que sejam reprocessados"), "the hosted view's help");
        run("answer OK");
        // Switching the shell's entry must replace the hosted view, and switching back must remove
        // the print configuration entirely.
        String config = run("click MenuAdministracaoRelatoriosViewImpl.CONFIGURACAO_IMPRESSAO");
        assertTrue(config.contains("ConfiguracaoImpressaoViewImpl") && config.contains("[ConfiguracaoImpressaoViewImpl.SALVAR] Salvar"), config);
        assertFalse(config.contains(" AdministracaoRelatoriosViewImpl\n"), "replaced, not piled up");
        String again = run("click MenuAdministracaoRelatoriosViewImpl.PROCESSAMENTO");
        assertFalse(again.contains("ConfiguracaoImpressaoViewImpl") || again.contains("Salvar"), again);
        // One back leaves the whole shell, whichever entry is shown.
        run("back");
        assertEquals("RelatoriosViewImpl", top());
    }

    @Test
    void fichasMenuOpensEachConsolidatedReportAndGoesBack() {
        // The fichas menu is the bottom screen. back from each report returns to it, and Voltar
        // leaves it in place because nothing lies below.
        new MenuRelatorioFichasPresenter(app, backend).open();
        run("click \"Cadastro individual\"");
        assertEquals("RelatorioFichaCadastroIndividualViewImpl", top());
        run("back", "click \"Cadastro domiciliar\"");
        assertEquals("RelatorioFichaCadastroDomiciliarViewImpl", top());
        run("back", "click Voltar");
        assertEquals("MenuRelatorioFichasViewImpl", top());
        assertEquals(1, app.getScreens().size(), "the fichas menu, a bottom screen, stays");
    }
}
