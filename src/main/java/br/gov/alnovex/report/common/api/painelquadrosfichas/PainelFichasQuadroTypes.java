/*
 * Links each report to the integer id its print settings are keyed by, and back through valueOfId.
 * isConsolidado splits the constants into production fichas and consolidated reports.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioIdentificadorEnum;

/**
 * The reports with print settings: one per production ficha and one per consolidated report, each with its id (the
 * key of its print settings), title and the identifier its files are kept under.
 */
public enum PainelFichasQuadroTypes {
    /**
     * Ids run from 1 to 14 without gaps in declaration order. The id, not the ordinal, is the key,
     * so constants may be reordered, but changing an id changes which stored settings a report
     * meets.
     */
    ATENDIMENTO_DOMICILIAR(1, "Atendimento domiciliar", ArquivoTemporarioIdentificadorEnum.RELATORIO_ATENDIMENTO_DOMICILIAR),
    ATENDIMENTO_INDIVIDUAL(2, "Atendimento individual", ArquivoTemporarioIdentificadorEnum.RELATORIO_ATENDIMENTO_INDIVIDUAL),
    ATENDIMENTO_ODONTOLOGICO(3, "Atendimento odontológico individual", ArquivoTemporarioIdentificadorEnum.RELATORIO_ATENDIMENTO_ODONTOLOGICO),
    ATIVIDADE_COLETIVA(4, "Atividade coletiva", ArquivoTemporarioIdentificadorEnum.RELATORIO_ATIVIDADE_COLETIVA),
    AVALIACAO_ELEGIBILIDADE(5, "Avaliação de elegibilidade e admissão", ArquivoTemporarioIdentificadorEnum.RELATORIO_AVALIACAO_ELEGIBILIDADE),
    COMPLEMENTAR_ZIKA(6, "Complementar zika e microcefalia", ArquivoTemporarioIdentificadorEnum.RELATORIO_COMPLEMENTAR_ZIKA),
    MARCADOR_CONSUMO_ALIMENTAR(7, "Marcadores de consumo alimentar", ArquivoTemporarioIdentificadorEnum.RELATORIO_MARCADOR_CONSUMO_ALIMENTAR),
    PROCEDIMENTO(8, "Procedimentos individualizados", ArquivoTemporarioIdentificadorEnum.RELATORIO_PROCEDIMENTO_INDIVIDUALIZADO),
    PROCEDIMENTO_CONSOLIDADO(9, "Procedimentos consolidados", ArquivoTemporarioIdentificadorEnum.RELATORIO_PROCEDIMENTO_CONSOLIDADO),
    RESUMO_PRODUCAO(10, "Resumo de produção", ArquivoTemporarioIdentificadorEnum.RELATORIO_RESUMO_PRODUCAO),
    VACINACAO(11, "Vacinação", ArquivoTemporarioIdentificadorEnum.RELATORIO_VACINACAO),
    VISITA_DOMICILIAR(12, "Visita domiciliar e territorial", ArquivoTemporarioIdentificadorEnum.RELATORIO_VISITA_DOMICILIAR),
    /**
     * Only these two are consolidated; a new consolidated report must also be added to
     * isConsolidado, or it is treated as a production ficha.
     */
    CADASTRO_DOMICILIAR(13, "Cadastro domiciliar e territorial", ArquivoTemporarioIdentificadorEnum.RELATORIO_CADASTRO_DOMICILIAR),
    CADASTRO_INDIVIDUAL(14, "Cadastro individual", ArquivoTemporarioIdentificadorEnum.RELATORIO_CADASTRO_INDIVIDUAL);

    /**
     * Boxed, and compared with equals in valueOfId, so lookups never depend on Integer caching.
     */
    private final Integer id;
    private final String title;
    private final ArquivoTemporarioIdentificadorEnum arquivoIdentificador;

    PainelFichasQuadroTypes(Integer id, String title, ArquivoTemporarioIdentificadorEnum arquivoIdentificador) {
        this.id = id;
        this.title = title;
        this.arquivoIdentificador = arquivoIdentificador;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArquivoTemporarioIdentificadorEnum getArquivoIdentificador() {
        return arquivoIdentificador;
    }

    /** True for the consolidated (cadastro) reports, false for the production fichas. */
    public boolean isConsolidado() {
        // Identity comparison is enough because each enum constant exists once.
        return this == CADASTRO_DOMICILIAR || this == CADASTRO_INDIVIDUAL;
    }

    /** The constant with that id; IllegalArgumentException when there is none. */
    public static PainelFichasQuadroTypes valueOfId(Integer id) {
        // Linear scan in declaration order; for example valueOfId(9) returns
        // PROCEDIMENTO_CONSOLIDADO. A null id matches nothing, since equals(null) is false, so it
        // also ends in IllegalArgumentException.
        for (PainelFichasQuadroTypes type : values()) {
            if (type.id.equals(id)) {
                return type;
            }
        }
        throw new IllegalArgumentException("No report with id " + id);
    }
}
