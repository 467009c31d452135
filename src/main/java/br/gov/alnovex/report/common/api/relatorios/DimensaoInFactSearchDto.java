package br.gov.alnovex.report.common.api.relatorios;

/**
 * A value found in the facts of a dimension; its description is its identity.
 */
public class DimensaoInFactSearchDto {

    /**
     * This is the only field, so two values with equal descriptions count as the same value.
     */
    private final String descricao;

    public DimensaoInFactSearchDto(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

}
