package br.gov.alnovex.report.common.api.consolidado;

/**
 * Whose records a report counts: only the user's own or all.
 */
public enum TipoProducao {
    PROPRIA("Própria"),
    TODAS("Todas");

    private final String descricao;

    TipoProducao(String descricao) {
        this.descricao = descricao;
    }

    /** The caption the options show. */
    @Override
    public String toString() {
        return descricao;
    }
}
