/*
 * Holds, per ficha, two fixed tables the report screens read: the custom filters offered and the
 * groups of information that can be printed. seletores returns filter objects, some shared as
 * static constants and some built on each call, and quadros returns a map from generated keys Q1,
 * Q2… to titles, both in display order. Both switch over the ficha and throw
 * IllegalArgumentException for one they do not list; small helpers build the option, group and
 * unit tables.
 */
package br.gov.alnovex.report.relatoriofichas;

import br.gov.alnovex.report.common.api.painelquadrosfichas.DimensaoEstaticaEnum;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelector;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorCiap;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorCid;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoDinamica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoEstatica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoInFactDinamica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorMicroArea;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorMicroAreaNaoInformada;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorOptions;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorProcedimento;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorRangeValue;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorRangeValueUnit;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorVacinacao;
import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What each ficha report offers: its custom filters ("Filtros personalizados") and its groups of
 * information to print. Dimension keys are those the backend holds.
 */
public final class RelatorioFichasDefinicoes {

    /**
     * Built once; the same instances reappear in several fichas' lists, SEXO alone in ten of the
     * fourteen.
     */
    private static final DynamicSelector<?> SEXO = estatica(DimensaoEstaticaEnum.SEXO);
    private static final DynamicSelector<?> TURNO = estatica(DimensaoEstaticaEnum.TURNO);
    private static final DynamicSelector<?> RACA_COR = estatica(DimensaoEstaticaEnum.RACA_COR);
    /** More than 10 values: chosen through a combo rather than check boxes. */
    private static final DynamicSelector<?> LOCAL_ATENDIMENTO = estatica(DimensaoEstaticaEnum.LOCAL_DE_ATENDIMENTO);
    /**
     * Two shared dynamic-dimension selectors, each given a caption and a key in capitals.
     */
    private static final DynamicSelector<?> TIPO_ATENDIMENTO = new DynamicSelectorDimenssaoDinamica("Tipo de atendimento", "TIPO_ATENDIMENTO");
    private static final DynamicSelector<?> CONDUTA = new DynamicSelectorDimenssaoDinamica("Conduta", "CONDUTA");
    /**
     * CID and CIAP selectors are built once, each with only its caption.
     */
    private static final DynamicSelector<?> CID = new DynamicSelectorCid("CID10");
    private static final DynamicSelector<?> CIAP = new DynamicSelectorCiap("CIAP2");
    private static final DynamicSelector<?> PROCEDIMENTO = new DynamicSelectorProcedimento("Procedimento");
    /**
     * Age with a unit: mapa keeps the unit keys ANO, MES and DIA in that order, each with its
     * plural caption.
     */
    private static final DynamicSelector<?> IDADE = new DynamicSelectorRangeValueUnit<Integer>("Idade",
            mapa("ANO", "anos", "MES", "meses", "DIA", "dias"));

    /**
     * Only static members, so the class is never instantiated.
     */
    private RelatorioFichasDefinicoes() {
    }

    /** The custom filters the ficha's report offers, in the order offered. */
    public static List<DynamicSelector<?>> seletores(PainelFichasQuadroTypes ficha) {
        // Each call returns a new immutable List.of holding the shared constants and any selectors
        // created for this ficha.
        switch (ficha) {
        case CADASTRO_DOMICILIAR:
            // Tipo de imóvel is built on each call by opcoes, so each option's value is its
            // caption.
            return List.of(new DynamicSelectorMicroArea("Microárea"), opcoes("Tipo de imóvel", "Domicílio", "Comércio",
                    "Terreno baldio", "Ponto estratégico", "Escola", "Creche", "Abrigo",
                    "Instituição de longa permanência para idosos", "Unidade prisional",
                    "Unidade de medida socioeducativa", "Delegacia", "Estabelecimento religioso", "Outros"));
        case CADASTRO_INDIVIDUAL:
            return List.of(new DynamicSelectorMicroAreaNaoInformada("Microárea"), SEXO, RACA_COR, IDADE);
        case ATENDIMENTO_DOMICILIAR:
            return List.of(opcoes("Modalidade AD", "AD1", "AD2", "AD3"), SEXO, TURNO, CID, CIAP);
        case ATENDIMENTO_INDIVIDUAL:
            // Atendimento individual offers eight filters, more than any other ficha, all of them
            // shared constants.
            return List.of(SEXO, TURNO, LOCAL_ATENDIMENTO, TIPO_ATENDIMENTO, CONDUTA, CID, CIAP, IDADE);
        case ATENDIMENTO_ODONTOLOGICO:
            // Odontológico filters age as a bare range captioned in years rather than the shared
            // IDADE with its unit choice.
            return List.of(SEXO, TURNO, LOCAL_ATENDIMENTO, TIPO_ATENDIMENTO,
                    new DynamicSelectorRangeValue<Integer>("Idade (anos)"));
        // Besides fixed options, atividade coletiva offers two dimensions through
        // DynamicSelectorDimenssaoInFactDinamica and a bare integer range for the number of
        // participants.
        case ATIVIDADE_COLETIVA:
            return List.of(opcoes("Tipo de atividade", "Reunião de equipe", "Reunião com outras equipes de saúde",
                    "Reunião intersetorial/conselho local de saúde/controle social", "Educação em saúde",
                    "Atendimento em grupo", "Avaliação/procedimento coletivo", "Mobilização social"),
                    new DynamicSelectorDimenssaoInFactDinamica("Temas para reunião", "TEMA_REUNIAO"),
                    new DynamicSelectorDimenssaoInFactDinamica("Práticas em saúde", "PRATICA_SAUDE"), TURNO,
                    new DynamicSelectorRangeValue<Integer>("Número de participantes"));
        case AVALIACAO_ELEGIBILIDADE:
            return List.of(SEXO, RACA_COR, CID, CIAP);
        case COMPLEMENTAR_ZIKA:
            return List.of(SEXO, TURNO);
        case MARCADOR_CONSUMO_ALIMENTAR:
            return List.of(SEXO, LOCAL_ATENDIMENTO, IDADE);
        case PROCEDIMENTO:
            return List.of(PROCEDIMENTO, SEXO, TURNO, LOCAL_ATENDIMENTO, IDADE);
        case PROCEDIMENTO_CONSOLIDADO:
            return List.of(PROCEDIMENTO, TURNO);
        case RESUMO_PRODUCAO:
            return List.of(TURNO, LOCAL_ATENDIMENTO);
        case VACINACAO:
            // Vacinação leads with its own selector, built on each call, then the shared ones.
            return List.of(new DynamicSelectorVacinacao("Vacinação"), SEXO, TURNO, LOCAL_ATENDIMENTO, IDADE);
        case VISITA_DOMICILIAR:
            // Visita domiciliar offers two option lists, motive and outcome, each value equal to
            // its caption.
            return List.of(opcoes("Motivo da visita", "Cadastramento/atualização", "Visita periódica", "Consulta",
                    "Exame", "Vacina", "Condicionalidades do Bolsa Família", "Gestante", "Puérpera", "Recém-nascido",
                    "Criança", "Pessoa com hipertensão", "Pessoa com diabetes", "Pessoa com tuberculose",
                    "Pessoa com hanseníase", "Egresso de internação", "Controle ambiental/vetorial"),
                    opcoes("Desfecho", "Visita realizada", "Visita recusada", "Ausente"), SEXO, TURNO);
        default:
            // Reached by any ficha without a case; BaseRelatorioFichasViewParameters calls this in
            // its constructor, so building it for such a ficha fails there.
            throw new IllegalArgumentException(ficha.name());
        }
    }

    /** The ficha's groups of information to print: key to title, in the order shown. */
    public static Map<String, String> quadros(PainelFichasQuadroTypes ficha) {
        // Keys are positions, not names: a title's key changes if a title is inserted before it.
        switch (ficha) {
        case CADASTRO_DOMICILIAR:
            // Localização gets Q1 and Animais no domicílio Q7.
            return grupos("Localização", "Tipo de imóvel", "Condições de moradia", "Situação de moradia/posse da terra",
                    "Abastecimento de água", "Destino do lixo", "Animais no domicílio");
        case CADASTRO_INDIVIDUAL:
            return grupos("Identificação do usuário/cidadão", "Informações sociodemográficas", "Deficiência",
                    "Condições/situações de saúde gerais", "Situação de rua", "Responsável por crianças",
                    "Saída do cidadão do cadastro");
        case ATENDIMENTO_DOMICILIAR:
            return grupos("Modalidade AD", "Tipo de atendimento", "Condições avaliadas", "Procedimentos", "Conduta/desfecho");
        case ATENDIMENTO_INDIVIDUAL:
            return grupos("Tipo de atendimento", "Problema/condição avaliada", "Exames", "NASF/Polo", "Conduta",
                    "Encaminhamentos");
        case ATENDIMENTO_ODONTOLOGICO:
            return grupos("Tipo de atendimento", "Tipo de consulta", "Vigilância em saúde bucal", "Procedimentos",
                    "Fornecimento", "Conduta/desfecho");
        case ATIVIDADE_COLETIVA:
            return grupos("Tipo de atividade", "Público-alvo", "Temas para reunião", "Práticas em saúde", "Temas para saúde");
        case AVALIACAO_ELEGIBILIDADE:
            return grupos("Procedência", "Condições avaliadas", "Conclusão/destino elegível", "Cuidador");
        case COMPLEMENTAR_ZIKA:
            return grupos("Testes e exames", "Resultado dos exames");
        case MARCADOR_CONSUMO_ALIMENTAR:
            return grupos("Crianças menores de 6 meses", "Crianças de 6 a 23 meses",
                    "Crianças com 2 anos ou mais, adolescentes, adultos, gestantes e idosos");
        case PROCEDIMENTO:
            return grupos("Procedimentos", "Testes rápidos", "Administração de medicamentos", "Pequenas cirurgias");
        case PROCEDIMENTO_CONSOLIDADO:
            return grupos("Procedimentos consolidados", "Aferições");
        case RESUMO_PRODUCAO:
            // The same title in different fichas gets its key from its own position: Procedimentos
            // is Q2 here and Q1 under PROCEDIMENTO.
            return grupos("Atendimentos", "Procedimentos", "Visitas", "Atividades coletivas", "Vacinação");
        case VACINACAO:
            return grupos("Imunobiológicos", "Estratégias", "Doses", "Gestantes e puérperas");
        case VISITA_DOMICILIAR:
            return grupos("Motivo da visita", "Desfecho", "Busca ativa", "Acompanhamento", "Controle ambiental/vetorial");
        default:
            throw new IllegalArgumentException(ficha.name());
        }
    }

    private static DynamicSelector<?> estatica(DimensaoEstaticaEnum dimensao) {
        // Wraps a static dimension in a selector through its builder; no caption is given here.
        return DynamicSelectorDimenssaoEstatica.builder().staticDimension(dimensao).build();
    }

    /** Options whose value is their caption. */
    private static DynamicSelector<?> opcoes(String label, String... captions) {
        // Each caption becomes both the option's value and its text, e.g. "AD1" on both sides, so
        // the value chosen is exactly the text shown.
        List<DynamicSelectorOptions.Option<String>> options = new ArrayList<>();
        for (String caption : captions) {
            options.add(new DynamicSelectorOptions.Option<>(caption, caption));
        }
        return new DynamicSelectorOptions<>(label, options);
    }

    /** Groups keyed "Q1", "Q2"… in the given order. */
    private static Map<String, String> grupos(String... titulos) {
        // The key uses the size before insertion: the first title goes in while the map is empty
        // and gets Q1, the second Q2. Keys never repeat, so a repeated title still gets its own
        // entry.
        Map<String, String> grupos = new LinkedHashMap<>();
        for (String titulo : titulos) {
            grupos.put("Q" + (grupos.size() + 1), titulo);
        }
        return grupos;
    }

    private static Map<String, String> mapa(String... chavesValores) {
        Map<String, String> mapa = new LinkedHashMap<>();
        // Reads the arguments as key, value pairs; an odd count makes the last i + 1 fall past the
        // array and throw ArrayIndexOutOfBoundsException. IDADE's call gives ANO to anos, MES to
        // meses and DIA to dias.
        for (int i = 0; i < chavesValores.length; i += 2) {
            mapa.put(chavesValores[i], chavesValores[i + 1]);
        }
        return mapa;
    }
}
