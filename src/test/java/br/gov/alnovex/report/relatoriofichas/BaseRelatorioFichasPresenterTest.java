/*
 * Tests the cadastro individual and cadastro domiciliar fichas reports by driving their screens
 * with text commands. The `app` and `backend` objects come from ConsoleTestSupport. Two tests
 * start at the consolidated reports menu, keep two information groups and a município, print, and
 * download the file. They then compare the header text pulled from the PDF. A third test opens the
 * cadastro individual presenter directly and checks that a blank date, a blank município and too
 * many groups all stop printing until they are corrected.
 */
package br.gov.alnovex.report.relatoriofichas;

import static br.gov.alnovex.report.ScreenFiles.number;
import static br.gov.alnovex.report.ScreenFiles.pdfText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.alnovex.report.ConsoleTestSupport;
import br.gov.alnovex.report.RelatoriosPresenter;
import br.gov.alnovex.report.relatoriofichas.cadastroindividual.RelatorioFichaCadastroIndividualPresenter;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioIdentificadorEnum;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.jupiter.api.Test;

class BaseRelatorioFichasPresenterTest extends ConsoleTestSupport {

    /**
     * Today's date in the dd/MM/yyyy form that the PDF header and the date input both use, so the
     * expected text follows the day the tests run.
     */
    private static final String HOJE = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

    /** From the consolidated menu: only two groups checked, a município, Imprimir, then the file's download icon. */
    private String pdfWithTwoGroups(String report, String group1, String group2, String municipio) throws Exception {
        new RelatoriosPresenter(app, backend).open();
        // Limpar comes before the two sets, so only the two named groups stay checked; labels
        // holding spaces are quoted so the command reads them as one argument.
        String screen = run("click RelatoriosViewImpl.RelatorioConsolidados", "click " + report, "click arrow_report_down.png",
                "click Limpar", "set \"" + group1 + "\" true", "set \"" + group2 + "\" true");
        // Commands address inputs by the number shown on the rendered screen, so the combo's
        // number is read from the screen before it is used.
        String combo = number(screen, "DimensaoMunicipioTypedComboInput");
        // find searches the município combo by the given prefix and pick takes the first match;
        // the download icon is what makes the app write the file.
        screen = run("find " + combo + " " + municipio, "pick " + combo + " 1", "click Imprimir", "click flexlist_baixar.png");
        // Pronto without Imprimindo and with no dialog open means printing finished and no error
        // was raised; the screen is passed as the failure message.
        assertTrue(screen.contains("Pronto") && !screen.contains("Imprimindo") && app.getDialog() == null, screen);
        // Exactly one written file is expected, so the PDF read next is the one this print
        // produced.
        assertEquals(1, app.getWrittenFiles().size());
        return pdfText(app.getWrittenFiles().get(0));
    }

    @Test
    void cadastroIndividualPdfWithTwoGroupsAndAMunicipio() throws Exception {
        // The prefix Curi must resolve to Curitiba - Paraná as the first match, which the
        // Município line of the expected header confirms.
        String pdf = pdfWithTwoGroups("CADASTRO_INDIVIDUAL", "Deficiência", "Situação de rua", "Curi");
        assertEquals(String.join("\n", "Cadastro individual", "Data: " + HOJE, "Grupos de informação: Deficiência, Situação de rua",
                "Município: Curitiba - Paraná", "Produções: Todas"), pdf.strip());
    }

    @Test
    void cadastroDomiciliarPdfWithTwoGroupsAndAMunicipio() throws Exception {
        String pdf = pdfWithTwoGroups("CADASTRO_DOMICILIAR", "Tipo de imóvel", "Destino do lixo", "São");
        assertEquals(String.join("\n", "Cadastro domiciliar e territorial", "Data: " + HOJE,
                "Grupos de informação: Tipo de imóvel, Destino do lixo", "Município: São José - Santa Catarina", "Produções: Todas"),
                pdf.strip());
    }

    @Test
    void emptyDateEmptyMunicipioAndTooManyGroupsAreRefused() {
        // The factor is stored before the presenter opens, so the lowered group limit is already
        // in force when Imprimir is clicked.
        storeFator(14, 5, 1);
        new RelatorioFichaCadastroIndividualPresenter(app, backend).open();
        String screen = app.render();
        String date = number(screen, "PeDateInput");
        String combo = number(screen, "DimensaoMunicipioTypedComboInput");
        // A set with no value empties the date; one click on Imprimir reports the date, the
        // município and the group count together.
        screen = run("set " + date, "click Imprimir");
        assertTrue(screen.contains("PeDateInput (invalid: Informe a data.)"), screen);
        assertTrue(screen.contains("DimensaoMunicipioTypedComboInput (invalid: Informe o município.)"), screen);
        // All 7 groups are checked at first; the lowered setting allows 5.
        assertTrue(app.getDialog().getMessage().contains("permite selecionar no máximo 5 grupos de informação."), screen);
        // The Imprimir line ends right after its label, so the refused print left the button in
        // its normal state.
        assertTrue(screen.contains("IMPRIMIR] Imprimir\n"), screen);

        // After OK closes the dialog, unchecking two of the seven groups leaves five, exactly the
        // allowed maximum, so this print must go through.
        screen = run("answer OK", "set " + date + " " + HOJE, "find " + combo + " Flor", "pick " + combo + " 1",
                "click arrow_report_down.png", "set Deficiência false", "set \"Situação de rua\" false", "click Imprimir");
        assertNull(app.getDialog(), screen);
        // Success is checked through the file the backend stored, since this test downloads
        // nothing.
        assertEquals(1, backend.listarArquivos(ArquivoTemporarioIdentificadorEnum.RELATORIO_CADASTRO_INDIVIDUAL).size());
    }
}
