package br.gov.alnovex.report.common.api.relatorios.cadastroconsolidado;

/**
 * A procedure found by the procedure lookup: its code (spelled "cogigo" as the callers have it) and description.
 */
public class DimensaoProcedimentoSearchDTO {

    private final Long id;
    /**
     * The field and getter keep the spelling cogigo. Renaming getCogigo changes the name every
     * caller uses.
     */
    private final String cogigo;
    private final String descricao;

    public DimensaoProcedimentoSearchDTO(Long id, String cogigo, String descricao) {
        this.id = id;
        this.cogigo = cogigo;
        this.descricao = descricao;
    }

    public Long getId() {
        return id;
    }

    public String getCogigo() {
        return cogigo;
    }

    public String getDescricao() {
        return descricao;
    }

}
