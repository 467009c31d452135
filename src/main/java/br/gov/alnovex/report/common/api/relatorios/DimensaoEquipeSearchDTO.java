package br.gov.alnovex.report.common.api.relatorios;

/**
 * A team found by the team lookup, with the CNES and name of its unit.
 */
public class DimensaoEquipeSearchDTO {

    private Long id;
    private String ine;
    private String nome;
    private String cnes;
    private String nomeUnidadeSaude;

    public DimensaoEquipeSearchDTO() {
    }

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

    public void setId(Long id) {
        this.id = id;
    }

    public String getIne() {
        return ine;
    }

    public void setIne(String ine) {
        this.ine = ine;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCnes() {
        return cnes;
    }

    public void setCnes(String cnes) {
        this.cnes = cnes;
    }

    public String getNomeUnidadeSaude() {
        return nomeUnidadeSaude;
    }

    public void setNomeUnidadeSaude(String nomeUnidadeSaude) {
        this.nomeUnidadeSaude = nomeUnidadeSaude;
    }

}
