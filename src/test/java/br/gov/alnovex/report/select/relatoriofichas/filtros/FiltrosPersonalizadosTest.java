/*
 * Tests the custom filters panel on several report screens. Picking a filter in the combo and
 * clicking add opens an accordion panel whose kind depends on the filter. Values entered there
 * become labeled rows, and the chosen values travel to the report as the seletor's dynamic
 * selectors. Some tests capture those selectors by overriding printCsv in anonymous presenter
 * subclasses, which record them into pedido by label. Other tests read the exported CSV or the
 * rendered screen. Together they cover the range checks, micro-area codes, the vacinação cascade,
 * setting the panel's value again, and removing rows that share a label.
 */
package br.gov.alnovex.report.select.relatoriofichas.filtros;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.alnovex.report.ConsoleTestSupport;
import br.gov.alnovex.report.RelatoriosPresenter;
import br.gov.alnovex.report.ScreenFiles;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelector;
import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioFichaSeletor;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioProducaoSerieHistoricaSeletor;
import br.gov.alnovex.report.relatoriofichas.cadastrodomiciliar.RelatorioFichaCadastroDomiciliarPresenter;
import br.gov.alnovex.report.relatoriofichas.cadastroindividual.RelatorioFichaCadastroIndividualPresenter;
import br.gov.alnovex.report.relatoriofichas.seriehistorica.RelatorioFichasProducaoSerieHistoricaPresenter;
import br.gov.alnovex.report.select.relatoriofichas.ReportSelectGroupInputVacinacao;
import br.gov.bradebex.esus.imunobiologico.ImunobiologicoSearchDTO;
import br.gov.bradebex.esus.vacinacao.VacinacaoSearchDTO;

import com.performer.faces.PeComposite;
import com.performer.faces.PeWidget;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class FiltrosPersonalizadosTest extends ConsoleTestSupport {

    private static final String COMBO = "FiltrosPersonalizados.ComboCampoFiltro";

    /** The custom filters the last request carried, by label. */
    private final Map<String, List<?>> pedido = new TreeMap<>();

    /** Number of the first line holding text after the first line holding after. */
    private static String at(String screen, String after, String text) {
        // The number is searched only from the first occurrence of after onward; if after is
        // absent, indexOf gives -1 and substring throws.
        return ScreenFiles.number(screen.substring(screen.indexOf(after)), text);
    }

    /** The kind of the panel in the filter's accordion. */
    private static String panelOf(String screen, String label) {
        // Takes the text after the filter's accordion marker; the panel kind is the second token
        // on the eighth line, which depends on the fixed render layout.
        String after = screen.split(Pattern.quote("[FiltroPersonalizado." + label + "]"))[1];
        return after.split("\n")[7].trim().split("\\s+")[1];
    }

    private String addFilter(String label) {
        // Selects the filter in the combo, clicks add, and returns the resulting screen.
        return run("set " + COMBO + " " + label, "click FiltrosPersonalizados.BotaoAdicionar");
    }

    private void keep(Map<DynamicSelector<?>, List<?>> filtros) {
        filtros.forEach((selector, values) -> pedido.put(selector.getLabel(), values));
    }

    /** The first widget of the kind in the tree. */
    private static <W> W first(PeWidget<?> widget, Class<W> kind) {
        // A depth-first search in pre-order, so the widget itself is checked before its children;
        // it returns null when no widget matches.
        if (kind.isInstance(widget)) {
            return kind.cast(widget);
        }
        if (widget instanceof PeComposite) {
            for (PeWidget<?> child : ((PeComposite) widget).getChildren()) {
                W found = first(child, kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void openSerieHistorica(PainelFichasQuadroTypes ficha) {
        new RelatorioFichasProducaoSerieHistoricaPresenter(app, backend) {
            // Records the dynamic selectors before delegating, so the CSV is still produced as
            // usual.
            @Override
            public void printCsv(RelatorioProducaoSerieHistoricaSeletor seletor) {
                keep(seletor.getDynamicSeletors());
                super.printCsv(seletor);
            }
        }.open(ficha);
    }

    @Test
    void chosenFiltersReachTheReportFile() throws Exception {
        new RelatoriosPresenter(app, backend).open();
        run("click RelatoriosViewImpl.RelatorioProducao", "click ATENDIMENTO_INDIVIDUAL", "click \"Últimos 3 meses\"");
        addFilter("Sexo");
        String screen = addFilter("Idade");
        String adicionar = at(screen, "FiltroPersonalizado.Idade", "Adicionar");
        // Two age ranges go in through the same panel: the first in the default unit, years, and
        // the second switched to months with Período.
        screen = run("set Masculino true", "set Feminino true", "set De: 1", "set Até: 5", "click " + adicionar,
                "set De: 1", "set Até: 11", "set Período: meses", "click " + adicionar);
        assertTrue(screen.contains("PeLabel De 1 até 5 anos\n") && screen.contains("PeLabel De 1 até 11 meses\n"), screen);

        // The delete icon taken is the first one after the 1-to-5 row, so only that row is
        // removed.
        screen = run("click " + at(screen, "De 1 até 5 anos", "excluir_menor.png"));
        assertFalse(screen.contains("De 1 até 5 anos"), screen);

        run("click Exportar CSV", "click flexlist_baixar.png");
        List<String> linhas = Files.readAllLines(app.getWrittenFiles().get(0));
        // The CSV lists each filter as label;values, and only the range that was kept remains.
        assertTrue(linhas.contains("Sexo;Masculino, Feminino") && linhas.contains("Idade;De 1 até 11 meses"), linhas::toString);
    }

    @Test
    void eachFilterKindGetsItsPanelAndLeavesTheComboWhileAdded() {
        // screen to open (null: stay), filter, its panel, a value typed in the panel's combo, the row it shows
        Object[][] casos = {
                { PainelFichasQuadroTypes.ATENDIMENTO_INDIVIDUAL, "Sexo", "ReportCheckGroupInput", null, null },
                { null, "Local de atendimento", "ReportDimensaoMultiSelectFilterPanel", "Domicílio", "Domicílio" },
                { null, "Tipo de atendimento", "ReportDimensaoMultiSelectFilterPanel", "urgência", "Atendimento de urgência" },
                { null, "CID10", "ReportDimensaoDinamicaFormatadoMultiSelectFilterPanel", "E11", "E11 - Diabetes mellitus não-insulino-dependente" },
                { null, "Idade", "ReportRangeValueUnitMultiSelectFilterPanel", null, null },
                { PainelFichasQuadroTypes.ATIVIDADE_COLETIVA, "Tipo de atividade", "ReportCheckGroupInput", null, null },
                { null, "Temas para reunião", "ReportDimensaoInFactMultiSelectFilterPanel", "território", "Diagnóstico do território" },
                { null, "Número de participantes", "ReportRangeValueMultiSelectFilterPanel", null, null },
                { PainelFichasQuadroTypes.VISITA_DOMICILIAR, "Motivo da visita", "ReportOptionMultiSelectFilterPanel", "Gestante", "Gestante" },
                { PainelFichasQuadroTypes.PROCEDIMENTO, "Procedimento", "ReportProcedimentoMultiSelectFilterPanel", "Glicemia", "0214010015 - Glicemia capilar" },
                { PainelFichasQuadroTypes.CADASTRO_DOMICILIAR, "Microárea", "ReportMicroAreaMultiSelectFilterPanel", null, null },
                { PainelFichasQuadroTypes.CADASTRO_INDIVIDUAL, "Microárea", "ReportMicroAreaNaoInformadaMultiSelectFilterPanel", null, null } };
        // The two cadastro screens have their own presenters, other non-null screens open through
        // openSerieHistorica, and null leaves the current screen so further filters add onto it.
        for (Object[] caso : casos) {
            if (caso[0] == PainelFichasQuadroTypes.CADASTRO_DOMICILIAR) {
                new RelatorioFichaCadastroDomiciliarPresenter(app, backend).open();
            } else if (caso[0] == PainelFichasQuadroTypes.CADASTRO_INDIVIDUAL) {
                new RelatorioFichaCadastroIndividualPresenter(app, backend).open();
            } else if (caso[0] != null) {
                openSerieHistorica((PainelFichasQuadroTypes) caso[0]);
            }
            String label = (String) caso[1];
            String screen = addFilter(label);
            // The label is the assertion message, so a failure names the filter.
            assertEquals(caso[2], panelOf(screen, label), label);
            if (caso[3] != null) {
                // Types the value into the panel's combo, found after the accordion marker by its
                // label-and-colon line, and expects the matching row text.
                screen = run("set " + at(screen, "[FiltroPersonalizado." + label + "]", label + ":") + " " + caso[3]);
                assertTrue(screen.contains("PeLabel " + caso[4] + "\n"), label + "\n" + screen);
            }
        }
        // The combo leaves the last added filter out, and offers it again once its accordion is closed.
        assertTrue(run("find " + COMBO + " Microárea").contains("No option found"));
        run("click \"BotaoFecharAccordion.Microárea\"");
        assertTrue(run("find " + COMBO + " Microárea").contains("1) Microárea"));
    }

    @Test
    void rangesNeedBothEndsAndAreKeptInOrderOnce() {
        // The odontológico screen labels the age filter Idade (anos); the marker
        // FiltroPersonalizado.Idade still matches it as a prefix.
        openSerieHistorica(PainelFichasQuadroTypes.ATENDIMENTO_ODONTOLOGICO);
        String screen = addFilter("Idade (anos)");
        String de = "set " + at(screen, "FiltroPersonalizado.Idade", "De:") + " ";
        String ate = "set " + at(screen, "FiltroPersonalizado.Idade", "Até:") + " ";
        String adicionar = "click " + at(screen, "FiltroPersonalizado.Idade", "Adicionar");
        // With only De filled, Até is reported as required and no range row is added.
        screen = run(de + "10", adicionar);
        assertTrue(screen.contains("De: 10\n") && screen.contains("Até: (invalid: Este campo é de preenchimento obrigatório)"), screen);
        assertFalse(screen.contains("PeLabel De "), screen);
        // Until De is reset, 10 to 2 is entered reversed; then 2 to 10 is added. The test expects
        // a single De 2 até 10 row, so the reversed range is stored in order and the repeat does
        // not add a second row.
        screen = run(ate + "2", adicionar, de + "2", ate + "10", adicionar);
        assertEquals(1, screen.split("PeLabel De 2 até 10\n", -1).length - 1, screen);

        openSerieHistorica(PainelFichasQuadroTypes.MARCADOR_CONSUMO_ALIMENTAR);
        screen = run("click " + at(addFilter("Idade"), "FiltroPersonalizado.Idade", "Adicionar"));
        // Adding with both ends empty marks both as required.
        assertTrue(screen.contains("De: (invalid: Este campo") && screen.contains("Até: (invalid: Este campo"), screen);
        screen = run("set De: 3", "set Até: 1", "set Período: meses", "click " + at(screen, "FiltroPersonalizado.Idade", "Adicionar"));
        // 3 to 1 months becomes the row De 1 até 3 meses, and the unit goes back to anos after the
        // add.
        assertTrue(screen.contains("PeLabel De 1 até 3 meses\n") && screen.contains("Período: anos\n"), screen);
    }

    @Test
    void microAreaSendsItsCodes() {
        new RelatorioFichaCadastroIndividualPresenter(app, backend) {
            @Override
            public void printCsv(RelatorioFichaSeletor seletor) {
                keep(seletor.getDynamicSeletors());
                super.printCsv(seletor);
            }
        }.open();
        String adicionar = "click " + at(addFilter("Microárea"), "FiltroPersonalizado.Microárea", "Adicionar");
        // An empty add is refused with a message asking for a micro-area or one of the two
        // options.
        String screen = run(adicionar);
        assertTrue(screen.contains("Microárea: (invalid: Informe a microárea ou selecione umas das opções (Fora de área ou Não informada))"),
                screen);
        // 12 is added together with both options and then added again; only one 12 row is
        // expected.
        screen = run("set Microárea: 12", "click \"Fora de área\"", "click \"Não informada\"", adicionar, "set Microárea: 12", adicionar);
        assertEquals(1, screen.split("PeLabel 12\n", -1).length - 1, screen);
        assertTrue(screen.contains("PeLabel Fora de área\n") && screen.contains("PeLabel Não informada\n"), screen);

        run("click Exportar CSV");
        // The request carries the typed code and the codes of the two options, in this order.
        assertEquals(List.of("12", "--", "FA"), pedido.get("Microárea"));
    }

    @Test
    void vacinacaoChainsImunobiologicoEstrategiaAndDose() {
        openSerieHistorica(PainelFichasQuadroTypes.VACINACAO);
        String screen = addFilter("Vacinação");
        // Estratégia and Dose stay disabled until an imunobiológico is chosen.
        assertTrue(screen.contains("Estratégia:  (disabled)") && screen.contains("Dose:  (disabled)"), screen);
        // find with an empty search lists every strategy offered for the chosen imunobiológico.
        screen = run("set Imunobiológico* Tríplice", "find Estratégia ");
        assertTrue(screen.endsWith("1) Rotina\n  2) Campanha indiscriminada\n  3) Intensificação\n"), screen);
        // Campanha leaves Dose disabled, while Intensificação enables it with a single dose.
        assertTrue(run("set Estratégia Campanha").contains("Dose:  (disabled)"));
        screen = run("set Estratégia Intensificação", "find Dose ");
        assertTrue(screen.endsWith("\n  1) Dose única\n"), screen);
        screen = run("set Dose Dose única", "click " + at(screen, "FiltroPersonalizado.Vacinação", "Adicionar"));
        assertTrue(screen.contains("PeLabel Tríplice viral - Intensificação - Dose única\n"), screen);
        // After the add, the row joins the three names and the inputs reset, with Estratégia
        // disabled again.
        assertTrue(screen.contains("Imunobiológico*: \n") && screen.contains("Estratégia:  (disabled)"), screen);

        run("click Exportar CSV");
        // Each selector sends its chosen item's code as a string, one selector per label.
        assertEquals(List.of("56"), pedido.get("Imunobiológico"));
        assertEquals(List.of("6"), pedido.get("Estratégia"));
        assertEquals(List.of("1"), pedido.get("Dose"));
    }

    @Test
    void chosenFiltersCanBeSetAgain() {
        openSerieHistorica(PainelFichasQuadroTypes.ATENDIMENTO_INDIVIDUAL);
        addFilter("Sexo");
        run("set Masculino true");
        // The panel is found in the live widget tree, and its current value is set back to check
        // that the round trip keeps it equal.
        FiltrosPersonalizadosPanel painel = first(app.getScreen(), FiltrosPersonalizadosPanel.class);
        Map<DynamicSelector<?>, List<?>> filtros = painel.getFieldValue();

        painel.setFieldValue(filtros);
        assertEquals(filtros, painel.getFieldValue());
    }

    @Test
    void vacinacaoRowsWithTheSameLabelAreRemovedOneByOne() {
        ImunobiologicoSearchDTO bcg = backend.findImunobiologicos("BCG", 0, 1).items.get(0);
        ReportSelectGroupInputVacinacao linhas = new ReportSelectGroupInputVacinacao();
        // Two rows both labeled BCG: one with a dose and one without.
        linhas.addValue(new VacinacaoSearchDTO(bcg, null, backend.findDoses(null, "15", "1", 0, 1).items.get(0)));
        linhas.addValue(new VacinacaoSearchDTO(bcg, null, null));
        app.show(linhas, null, null);
        assertEquals(2, run().split("PeLabel BCG\n", -1).length - 1);

        // Each click removes one row, and afterwards the first selector in the field value holds
        // no values.
        String screen = run("click excluir_menor.png", "click excluir_menor.png");
        assertFalse(screen.contains("BCG"), screen);
        assertEquals(List.of(), linhas.getFieldValue().get(0).getValues());
    }
}
