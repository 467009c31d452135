package br.gov.alnovex.report.common.api.relatorios;

/**
 * A value found in the facts of a dimension; its description is its identity.
 */
public class DimensaoInFactSearchDto {

    private String descricao;

    public DimensaoInFactSearchDto() {
    }

    public DimensaoInFactSearchDto(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

}
