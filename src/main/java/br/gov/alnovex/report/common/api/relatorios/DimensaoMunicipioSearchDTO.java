package br.gov.alnovex.report.common.api.relatorios;

/**
 * A município found by the município lookup.
 */
public class DimensaoMunicipioSearchDTO {

    private Long id;
    private String nome;
    private String nomeEstado;

    public DimensaoMunicipioSearchDTO() {
    }

    public DimensaoMunicipioSearchDTO(Long id, String nome, String nomeEstado) {
        this.id = id;
        this.nome = nome;
        this.nomeEstado = nomeEstado;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNomeEstado() {
        return nomeEstado;
    }

    public void setNomeEstado(String nomeEstado) {
        this.nomeEstado = nomeEstado;
    }

}
