/*
 * Tests how the typed dimension combos limit and fill each other. Choosing a profissional fills
 * the unidade and equipe without firing their change handlers, locks the CBO group combo, and
 * reaches the exported CSV. Clearing the profissional unlocks the CBO group again. A município, an
 * unidade and an equipe each narrow the searches of the combos below them, and choosing an equipe
 * alone fills in its unidade.
 */
package br.gov.alnovex.report.typedcombos;

import static br.gov.alnovex.report.ScreenFiles.number;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.alnovex.report.ConsoleTestSupport;
import br.gov.alnovex.report.RelatoriosPresenter;
import br.gov.alnovex.report.relatoriofichas.cadastroindividual.RelatorioFichaCadastroIndividualPresenter;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class DimensaoTypedComboLookupTest extends ConsoleTestSupport {

    /**
     * Counts the numbered option lines that find prints, such as two spaces, 3) and a name.
     */
    private static long options(String screen) {
        return screen.lines().filter(l -> l.matches("\\s+\\d+\\) .*")).count();
    }

    @Test
    void profissionalFillsUnidadeAndEquipeSilentlyAndLocksCategoria() throws Exception {
        new RelatoriosPresenter(app, backend).open();
        String screen = run("click RelatoriosViewImpl.RelatorioProducao", "click ATENDIMENTO_INDIVIDUAL",
                "click \"Últimos 3 meses\"");
        String profissional = number(screen, "DimensaoProfissionalTypedComboInput");
        // Bruno works in two unidades; the second row is CS Trindade's
        screen = run("find " + profissional + " Bruno", "pick " + profissional + " 2");

        // The chosen row's unidade and equipe are filled in from the profissional.
        assertTrue(screen.contains("DimensaoUnidadeSaudeTypedComboInput 2691841 - CS Trindade\n"), screen);
        assertTrue(screen.contains("DimensaoEquipeTypedComboInput 0000159239 - ESF Trindade\n"), screen);
        // had the lookups fired their changes, they would have cleared the profissional
        assertTrue(screen.contains("DimensaoProfissionalTypedComboInput 700000000000002 - Bruno Carvalho Lima\n"), screen);
        // The CBO group combo is disabled while a profissional is chosen.
        assertTrue(screen.contains("DimensaoGrupoCboTypedComboInput [GrupoCbo] (disabled)\n"), screen);

        screen = run("click Exportar CSV", "click flexlist_baixar.png");
        String csv = Files.readString(app.getWrittenFiles().get(0));
        // The CSV lists unidade, equipe and profissional in this order, one label;value line each.
        assertTrue(csv.contains("Unidade de saúde;CS Trindade\nEquipe;0000159239 - ESF Trindade\n"
                + "Profissional;700000000000002 - Bruno Carvalho Lima\n"), csv);

        // Clearing the profissional re-enables the CBO group combo.
        screen = run("set " + number(screen, "DimensaoProfissionalTypedComboInput") + " ");
        assertTrue(screen.contains("DimensaoGrupoCboTypedComboInput [GrupoCbo]\n"), screen);
    }

    @Test
    void municipioCnesAndIneNarrowTheSearches() {
        new RelatorioFichaCadastroIndividualPresenter(app, backend).open();
        String screen = app.render();
        String unidade = number(screen, "DimensaoUnidadeSaudeTypedComboInput");
        String equipe = number(screen, "DimensaoEquipeTypedComboInput");
        String profissional = number(screen, "DimensaoProfissionalTypedComboInput");
        // The município is set by typing its name, which makes the searches below it narrow to it.
        run("set " + number(screen, "DimensaoMunicipioTypedComboInput") + " São José");

        screen = run("find " + unidade + " ");
        // An empty find lists only the two unidades of that município.
        assertEquals(2, options(screen), screen);
        assertTrue(screen.contains("UBS Kobrasol") && screen.contains("UBS Barreiros"), screen);

        run("set " + unidade + " Kobrasol");
        // With the unidade set, the equipe and profissional searches each narrow to one match.
        screen = run("find " + equipe + " ");
        assertEquals(1, options(screen), screen);
        assertTrue(screen.contains("1) 0000381314 - ESF Kobrasol"), screen);
        screen = run("find " + profissional + " ");
        assertEquals(1, options(screen), screen);
        assertTrue(screen.contains("1) Gabriela Teixeira Dias"), screen);

        // clearing the unidade lifts the CNES; the município still narrows
        run("set " + unidade + " ");
        screen = run("find " + equipe + " ");
        // Without the unidade, the equipe search returns both equipes of the município.
        assertEquals(2, options(screen), screen);

        // an equipe chosen alone brings its unidade, silently (the equipe stays), and narrows the profissionais
        screen = run("pick " + equipe + " 2");
        assertTrue(screen.contains("DimensaoUnidadeSaudeTypedComboInput 2418150 - UBS Barreiros\n"), screen);
        assertTrue(screen.contains("DimensaoEquipeTypedComboInput 0000381322 - EAP Barreiros\n"), screen);
        screen = run("find " + profissional + " ");
        // The profissional search now narrows to the chosen equipe, leaving out the earlier
        // unidade's profissional.
        assertEquals(1, options(screen), screen);
        assertTrue(screen.contains("1) Henrique Moraes Pinto"), screen);
        assertFalse(screen.contains("Gabriela"), screen);
    }
}
