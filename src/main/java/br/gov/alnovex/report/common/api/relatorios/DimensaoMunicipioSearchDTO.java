/*
 * Immutable row of the município lookup: id, name and state name are fixed by the constructor and
 * only read afterward, with no null checks.
 */
package br.gov.alnovex.report.common.api.relatorios;

/**
 * A município found by the município lookup.
 */
public class DimensaoMunicipioSearchDTO {

    private final Long id;
    private final String nome;
    private final String nomeEstado;

    /**
     * nome and nomeEstado are both Strings, so the compiler won't catch them swapped.
     */
    public DimensaoMunicipioSearchDTO(Long id, String nome, String nomeEstado) {
        this.id = id;
        this.nome = nome;
        this.nomeEstado = nomeEstado;
    }

    public Long getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public String getNomeEstado() {
        return nomeEstado;
    }

}
