/*
 * Immutable row of the team lookup, set once in the constructor and read only through getters. The
 * five values are stored as given, so any of them may be null. The unit's CNES and name sit flat
 * beside the team's own INE and name.
 */
package br.gov.alnovex.report.common.api.relatorios;

/**
 * A team found by the team lookup, with the CNES and name of its unit.
 */
public class DimensaoEquipeSearchDTO {

    private final Long id;
    private final String ine;
    private final String nome;
    private final String cnes;
    private final String nomeUnidadeSaude;

    /**
     * ine, nome, cnes and nomeUnidadeSaude are all Strings in a row, so swapped arguments compile;
     * keep call sites in this order.
     */
    public DimensaoEquipeSearchDTO(Long id, String ine, String nome, String cnes, String nomeUnidadeSaude) {
        this.id = id;
        this.ine = ine;
        this.nome = nome;
        this.cnes = cnes;
        this.nomeUnidadeSaude = nomeUnidadeSaude;
    }

    public Long getId() {
        return id;
    }

    public String getIne() {
        return ine;
    }

    public String getNome() {
        return nome;
    }

    public String getCnes() {
        return cnes;
    }

    public String getNomeUnidadeSaude() {
        return nomeUnidadeSaude;
    }

}
