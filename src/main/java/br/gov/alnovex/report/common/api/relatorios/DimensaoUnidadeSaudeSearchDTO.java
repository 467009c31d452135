/*
 * Immutable row of the unit lookup, with id, CNES and name fixed by the constructor and only read
 * afterward; cnes and nome are both Strings, so their order at call sites matters.
 */
package br.gov.alnovex.report.common.api.relatorios;

/**
 * A health unit found by the unit lookup.
 */
public class DimensaoUnidadeSaudeSearchDTO {

    private final Long id;
    private final String cnes;
    private final String nome;

    public DimensaoUnidadeSaudeSearchDTO(Long id, String cnes, String nome) {
        this.id = id;
        this.cnes = cnes;
        this.nome = nome;
    }

    public Long getId() {
        return id;
    }

    public String getCnes() {
        return cnes;
    }

    public String getNome() {
        return nome;
    }

}
