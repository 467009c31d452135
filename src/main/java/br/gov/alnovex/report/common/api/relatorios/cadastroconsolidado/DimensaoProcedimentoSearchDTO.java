package br.gov.alnovex.report.common.api.relatorios.cadastroconsolidado;

/**
 * A procedure found by the procedure lookup: its code (spelled "cogigo" as the callers have it) and description.
 */
public class DimensaoProcedimentoSearchDTO {

    private Long id;
    private String cogigo;
    private String descricao;

    public DimensaoProcedimentoSearchDTO() {
    }

    public DimensaoProcedimentoSearchDTO(Long id, String cogigo, String descricao) {
        this.id = id;
        this.cogigo = cogigo;
        this.descricao = descricao;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCogigo() {
        return cogigo;
    }

    public void setCogigo(String cogigo) {
        this.cogigo = cogigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

}
