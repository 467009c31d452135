/*
 * Extends the ficha request with what a production time-series report adds: how far the series is
 * broken down, the kind of production, a CBO group, the professional's CNS and name, and five
 * flags for the filters offered. It inherits period, ids, names and custom filters unchanged. The
 * flags start false and are set independently of the values they describe, so nothing here clears
 * nivelDetalhe when filtraNivelDetalhe is false. NivelDetalhe lists the levels from município to
 * professional, each with the caption its toString returns.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import br.gov.alnovex.report.common.api.consolidado.TipoProducao;

/**
 * Request of a production report as a time series: the ficha request plus detail level, CBO group, whose production,
 * the professional's CNS and name apart, and which of the place filters the report offered.
 */
public class RelatorioProducaoSerieHistoricaSeletor extends RelatorioFichaSeletor {

    /**
     * Null until set; its caption comes from NivelDetalhe.toString.
     */
    private NivelDetalhe nivelDetalhe;
    private TipoProducao tipoProducao;
    private String grupoCboIdentificador;
    private String grupoCboDescricao;
    /**
     * CNS and name are held apart here, beside the inherited profissionalNomeComCns; nothing keeps
     * the three consistent.
     */
    private String profissionalCns;
    private String profissionalNome;
    /**
     * Each filtra flag records whether the report offered that filter; all start false.
     */
    private boolean filtraMunicipio;
    private boolean filtraUnidadeSaude;
    private boolean filtraEquipe;
    private boolean filtraProfissional;
    private boolean filtraNivelDetalhe;

    public NivelDetalhe getNivelDetalhe() {
        return nivelDetalhe;
    }

    public void setNivelDetalhe(NivelDetalhe nivelDetalhe) {
        this.nivelDetalhe = nivelDetalhe;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    public String getGrupoCboIdentificador() {
        return grupoCboIdentificador;
    }

    public void setGrupoCboIdentificador(String grupoCboIdentificador) {
        this.grupoCboIdentificador = grupoCboIdentificador;
    }

    public String getGrupoCboDescricao() {
        return grupoCboDescricao;
    }

    public void setGrupoCboDescricao(String grupoCboDescricao) {
        this.grupoCboDescricao = grupoCboDescricao;
    }

    public String getProfissionalCns() {
        return profissionalCns;
    }

    public void setProfissionalCns(String profissionalCns) {
        this.profissionalCns = profissionalCns;
    }

    public String getProfissionalNome() {
        return profissionalNome;
    }

    public void setProfissionalNome(String profissionalNome) {
        this.profissionalNome = profissionalNome;
    }

    public boolean isFiltraMunicipio() {
        return filtraMunicipio;
    }

    public void setFiltraMunicipio(boolean filtraMunicipio) {
        this.filtraMunicipio = filtraMunicipio;
    }

    public boolean isFiltraUnidadeSaude() {
        return filtraUnidadeSaude;
    }

    public void setFiltraUnidadeSaude(boolean filtraUnidadeSaude) {
        this.filtraUnidadeSaude = filtraUnidadeSaude;
    }

    public boolean isFiltraEquipe() {
        return filtraEquipe;
    }

    public void setFiltraEquipe(boolean filtraEquipe) {
        this.filtraEquipe = filtraEquipe;
    }

    public boolean isFiltraProfissional() {
        return filtraProfissional;
    }

    public void setFiltraProfissional(boolean filtraProfissional) {
        this.filtraProfissional = filtraProfissional;
    }

    public boolean isFiltraNivelDetalhe() {
        return filtraNivelDetalhe;
    }

    public void setFiltraNivelDetalhe(boolean filtraNivelDetalhe) {
        this.filtraNivelDetalhe = filtraNivelDetalhe;
    }

    /** Level the series is broken down by. */
    public enum NivelDetalhe {
        /**
         * Declaration order fixes ordinal and values() order, with MUNICIPIO at 0 and PROFISSIONAL
         * at 3, so reordering affects any code that relies on either.
         */
        MUNICIPIO("Município"),
        UNIDADE_SAUDE("Unidade de saúde"),
        EQUIPE("Equipe"),
        PROFISSIONAL("Profissional");

        /**
         * toString returns this caption, while name() still gives the constant, e.g. UNIDADE_SAUDE
         * against "Unidade de saúde".
         */
        private final String descricao;

        NivelDetalhe(String descricao) {
            this.descricao = descricao;
        }

        /** The caption the options show. */
        @Override
        public String toString() {
            return descricao;
        }
    }
}
