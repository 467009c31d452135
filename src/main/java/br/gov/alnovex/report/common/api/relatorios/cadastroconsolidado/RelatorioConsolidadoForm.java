/*
 * Mutable form bean read by RelatorioConsolidadoPresenter, which validates it and builds the
 * report lines from it. tipoRelatorio holds one of the two constants as a plain String. The
 * presenter compares it with equals, so any other value, null included, is treated as the monthly
 * extrato. Month and year are boxed Integers, null until chosen. The presenter turns them into
 * YearMonth values and rejects a missing, future or inverted competence. The ids and their
 * captions are stored apart.
 */
package br.gov.alnovex.report.common.api.relatorios.cadastroconsolidado;

/**
 * Request of the territory situation report: one competence (extrato) or a series of months (histórico), the chosen
 * município, unit and team (ids and captions), and whether CSV is wanted instead of PDF.
 */
public class RelatorioConsolidadoForm {

    /** One competence: mesInicial/anoInicial, repeated as the final ones. */
    public static final String TIPO_RELATORIO_EXTRATO = "EXTRATO";

    /** A series from mesInicial/anoInicial to mesFinal/anoFinal. */
    public static final String TIPO_RELATORIO_HISTORICO = "HISTORICO";

    /**
     * Null until set; the presenter compares the constant against it, so null does not throw.
     */
    private String tipoRelatorio;
    /**
     * False, the default, means PDF; true also switches the report lines' separator from ": " to
     * ";".
     */
    private boolean csv;
    /**
     * Month number; YearMonth.of in the presenter needs 1 to 12.
     */
    private Integer mesInicial;
    private Integer anoInicial;
    private Integer mesFinal;
    private Integer anoFinal;
    /**
     * The presenter requires this id; idUnidadeSaude and idEquipe may stay null.
     */
    private Long idMunicipio;
    private Long idUnidadeSaude;
    private Long idEquipe;
    /**
     * Printed in the report lines; the unit and team captions are printed only when non-null, this
     * one always.
     */
    private String descricaoMunicipio;
    private String descricaoUnidadeSaude;
    private String descricaoEquipe;

    public String getTipoRelatorio() {
        return tipoRelatorio;
    }

    public void setTipoRelatorio(String tipoRelatorio) {
        this.tipoRelatorio = tipoRelatorio;
    }

    public boolean isCsv() {
        return csv;
    }

    public void setCsv(boolean csv) {
        this.csv = csv;
    }

    public Integer getMesInicial() {
        return mesInicial;
    }

    public void setMesInicial(Integer mesInicial) {
        this.mesInicial = mesInicial;
    }

    public Integer getAnoInicial() {
        return anoInicial;
    }

    public void setAnoInicial(Integer anoInicial) {
        this.anoInicial = anoInicial;
    }

    public Integer getMesFinal() {
        return mesFinal;
    }

    public void setMesFinal(Integer mesFinal) {
        this.mesFinal = mesFinal;
    }

    public Integer getAnoFinal() {
        return anoFinal;
    }

    public void setAnoFinal(Integer anoFinal) {
        this.anoFinal = anoFinal;
    }

    public Long getIdMunicipio() {
        return idMunicipio;
    }

    public void setIdMunicipio(Long idMunicipio) {
        this.idMunicipio = idMunicipio;
    }

    public Long getIdUnidadeSaude() {
        return idUnidadeSaude;
    }

    public void setIdUnidadeSaude(Long idUnidadeSaude) {
        this.idUnidadeSaude = idUnidadeSaude;
    }

    public Long getIdEquipe() {
        return idEquipe;
    }

    public void setIdEquipe(Long idEquipe) {
        this.idEquipe = idEquipe;
    }

    public String getDescricaoMunicipio() {
        return descricaoMunicipio;
    }

    public void setDescricaoMunicipio(String descricaoMunicipio) {
        this.descricaoMunicipio = descricaoMunicipio;
    }

    public String getDescricaoUnidadeSaude() {
        return descricaoUnidadeSaude;
    }

    public void setDescricaoUnidadeSaude(String descricaoUnidadeSaude) {
        this.descricaoUnidadeSaude = descricaoUnidadeSaude;
    }

    public String getDescricaoEquipe() {
        return descricaoEquipe;
    }

    public void setDescricaoEquipe(String descricaoEquipe) {
        this.descricaoEquipe = descricaoEquipe;
    }

}
