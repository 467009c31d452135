package br.gov.alnovex.report.common.api.painelquadrosfichas;

/**
 * Static dimensions a report can filter on; the constant's name is the dimension key the backend searches.
 */
public enum DimensaoEstaticaEnum {
    SEXO("Sexo"),
    TURNO("Turno"),
    RACA_COR("Raça/Cor"),
    LOCAL_DE_ATENDIMENTO("Local de atendimento"),
    ESTRATEGIA("Estratégia"),
    DOSE("Dose");

    private final String descricao;

    DimensaoEstaticaEnum(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }
}
