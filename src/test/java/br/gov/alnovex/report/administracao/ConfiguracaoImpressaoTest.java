/*
 * Checks the print configuration in the admin shell against the backend's stored settings. Each
 * test finds one report's row on the printed screen, takes the number of its months input, edits
 * it with set, and then saves or leaves. The tests check the factor shown, groups times months,
 * against the values the backend holds, including when input is refused and when unsaved edits are
 * given up.
 */
package br.gov.alnovex.report.administracao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.alnovex.report.ConsoleTestSupport;
import br.gov.alnovex.report.RelatoriosPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The print configuration in the admin shell, over the backend's print settings. */
class ConfiguracaoImpressaoTest extends ConsoleTestSupport {

    /**
     * The assertions rely on this row starting at 2 groups and 6 months, and so at a factor of 12.
     */
    private static final String ROW = "Atendimento domiciliar"; // id 1: 2 groups × 6 months in the data file

    /** The lines of the report's row, from its title to the next row. */
    private static String row(String screen) {
        // The negative lookahead stops at the first line containing QuadroMesPanel, so only this
        // row's lines are kept and the next row's inputs can't match.
        Matcher m = Pattern.compile("PeLabel " + ROW + "\\n(?:(?!.*QuadroMesPanel).*\\n)*").matcher(screen);
        assertTrue(m.find(), screen);
        return m.group();
    }

    /** The number of the row's months input on the screen. */
    private String meses() {
        // The number is taken from within the row, so set edits this report's months and not
        // another row's input with the same label.
        Matcher m = Pattern.compile("(\\d+)\\. +PeNumberInput Meses").matcher(row(app.render()));
        assertTrue(m.find());
        return m.group(1);
    }

    private String openConfiguracao() {
        // Entering through the home means a back from the shell lands on RelatoriosViewImpl, which
        // the last test checks.
        new RelatoriosPresenter(app, backend).open();
        return run("click RelatoriosViewImpl.Administração", "click MenuAdministracaoRelatoriosViewImpl.CONFIGURACAO_IMPRESSAO");
    }

    @Test
    void editedRowIsSavedAndShownOnReopening() {
        // 2 groups × 6 months gives the factor 12 shown.
        assertTrue(row(openConfiguracao()).matches("(?s).*Grupos ☼: 2\\n.*Meses ☼: 6\\n.*FATOR: \\n.*PeLabel 12\\n.*"));
        // With 5 months the factor becomes 2 × 5 = 10. Both limit hints follow the factor, not the
        // months.
        String edited = row(run("set " + meses() + " 5"));
        assertTrue(edited.contains("PeLabel 10\n") && edited.contains("filtrar no máximo 10 meses")
                && edited.contains("selecionar no máximo 10 grupos"), edited);

        run("click ConfiguracaoImpressaoViewImpl.SALVAR");
        assertEquals(10, backend.getQuadrosMesesFator().get(1).getFator());
        assertEquals(5, backend.getQuadrosMesesFator().get(1).getMeses());
        // Saving stores only the edited row. Row 13 keeps its factor of 7.
        assertEquals(7, backend.getQuadrosMesesFator().get(13).getFator(), "other rows unchanged");

        run("click MenuAdministracaoRelatoriosViewImpl.PROCESSAMENTO");
        // Once saved, switching entries asks nothing.
        assertNull(app.getDialog(), "saved: leaving asks nothing");
        String reopened = row(run("click MenuAdministracaoRelatoriosViewImpl.CONFIGURACAO_IMPRESSAO"));
        assertTrue(reopened.contains("Meses ☼: 5\n") && reopened.contains("PeLabel 10\n"), reopened);
    }

    @Test
    void emptyOrOutOfRangeInputIsRefusedAndStoresNothing() {
        openConfiguracao();
        for (String value : new String[] { "", "0" }) {
            // Each value is set fresh and saved. Both an empty value and 0 bring the same refusal,
            // and the backend keeps 6 months and factor 12.
            run("set " + meses() + " " + value, "click ConfiguracaoImpressaoViewImpl.SALVAR");
            assertEquals("Campos preenchidos de forma incorreta", app.getDialog().getMessage(), value);
            run("answer OK");
            assertEquals(6, backend.getQuadrosMesesFator().get(1).getMeses());
            assertEquals(12, backend.getQuadrosMesesFator().get(1).getFator());
        }
    }

    @Test
    void leavingWithUnsavedEditsAsksFirst() {
        openConfiguracao();
        // back with an unsaved edit asks first. Answering Não keeps both the edit and the shell on
        // top.
        run("set " + meses() + " 7", "back");
        assertEquals("As informações digitadas serão perdidas. Deseja continuar?", app.getDialog().getMessage());
        assertTrue(row(run("answer Não")).contains("Meses ☼: 7\n"), "Não stays");
        assertEquals("MenuAdministracaoRelatoriosViewImpl", app.getScreen().getClass().getSimpleName());

        // Switching entries with the edit still pending asks the same question. Sim then moves to
        // the other admin view without storing anything.
        String menu = run("click MenuAdministracaoRelatoriosViewImpl.PROCESSAMENTO");
        assertTrue(menu.contains("Deseja continuar?") && menu.contains(" ConfiguracaoImpressaoViewImpl\n"), menu);
        assertTrue(run("answer Sim").contains(" AdministracaoRelatoriosViewImpl\n"), "Sim leaves to the other admin view");
        assertEquals(6, backend.getQuadrosMesesFator().get(1).getMeses());

        run("click MenuAdministracaoRelatoriosViewImpl.CONFIGURACAO_IMPRESSAO");
        // Sim after back leaves the shell for the home, and the backend still holds 6 months.
        run("set " + meses() + " 7", "back", "answer Sim");
        assertEquals("RelatoriosViewImpl", app.getScreen().getClass().getSimpleName(), "Sim leaves the shell");
        assertEquals(6, backend.getQuadrosMesesFator().get(1).getMeses());
    }
}
