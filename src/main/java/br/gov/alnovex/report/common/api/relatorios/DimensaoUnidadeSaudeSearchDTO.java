package br.gov.alnovex.report.common.api.relatorios;

/**
 * A health unit found by the unit lookup.
 */
public class DimensaoUnidadeSaudeSearchDTO {

    private Long id;
    private String cnes;
    private String nome;

    public DimensaoUnidadeSaudeSearchDTO() {
    }

    public DimensaoUnidadeSaudeSearchDTO(Long id, String cnes, String nome) {
        this.id = id;
        this.cnes = cnes;
        this.nome = nome;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCnes() {
        return cnes;
    }

    public void setCnes(String cnes) {
        this.cnes = cnes;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

}
