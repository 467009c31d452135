package br.gov.alnovex.report.common.api.relatorios;

/**
 * A value of a dimension (a filter dimension, CID, CIAP or CBO group): its identifier and description.
 */
public class DimensaoSearchDto {

    private Long id;
    private String nuIdentificador;
    private String descricao;

    public DimensaoSearchDto() {
    }

    public DimensaoSearchDto(Long id, String nuIdentificador, String descricao) {
        this.id = id;
        this.nuIdentificador = nuIdentificador;
        this.descricao = descricao;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNuIdentificador() {
        return nuIdentificador;
    }

    public void setNuIdentificador(String nuIdentificador) {
        this.nuIdentificador = nuIdentificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

}
