package br.gov.alnovex.report.common.api.relatorios;

/**
 * A value of a dimension (a filter dimension, CID, CIAP or CBO group): its identifier and description.
 */
public class DimensaoSearchDto {

    private final Long id;
    /**
     * nuIdentificador is a String, so leading zeros are kept and identifiers compare as text, not
     * as numbers.
     */
    private final String nuIdentificador;
    private final String descricao;

    public DimensaoSearchDto(Long id, String nuIdentificador, String descricao) {
        this.id = id;
        this.nuIdentificador = nuIdentificador;
        this.descricao = descricao;
    }

    public Long getId() {
        return id;
    }

    public String getNuIdentificador() {
        return nuIdentificador;
    }

    public String getDescricao() {
        return descricao;
    }

}
