/*
 * Plain mutable bean that carries a ficha report request into the report code. Every field starts
 * null, or false for dataPeriodo, and changes only through its setter, with no checks on ranges or
 * on which fields go together. Each dimension id and its printable name are stored apart, and
 * nothing here keeps the two consistent. Getters hand back the stored collections themselves, so
 * changing a returned list or map changes this request.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import br.gov.alnovex.report.common.api.relatorios.DataPeriodoSeletor;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Request of a ficha report: period, the chosen município, unit, team, professional and CBO (ids, with the names to
 * print), the custom filters with their values and descriptions, and the groups of information to print.
 */
public class RelatorioFichaSeletor {

    /**
     * Null until set; nothing here checks that its start comes before its end.
     */
    private DataPeriodoSeletor periodo;
    /**
     * Stored apart from periodo; neither field is read or set from the other in this class.
     */
    private boolean dataPeriodo;
    private Long idDimMunicipio;
    private Long idDimUnidadeSaude;
    private Long idDimEquipe;
    /**
     * Unlike the other dimension ids this is a list, so several professionals can be chosen at
     * once; null and an empty list are both kept as given.
     */
    private List<Long> idDimProfissional;
    private Long idDimCbo;
    private String municipioNome;
    private String nomeUnidadeFederacao;
    private String unidadeSaudeNome;
    private String equipeNome;
    private String profissionalNomeComCns;
    private String cboNome;
    /**
     * Maps each custom selector to the values chosen for it; the lists are wildcard-typed, so
     * their element type depends on the key, and lookups rely on DynamicSelector's equals and
     * hashCode.
     */
    private Map<DynamicSelector<?>, List<?>> dynamicSeletors;
    /**
     * Kept separate from dynamicSeletors; nothing here matches a description to its selector.
     */
    private Collection<QuadroConfigDynamicSeletorsDTO> descricaoSeletores;
    /**
     * The quadro names to print, kept in the order the caller gave.
     */
    private List<String> quadros;

    public DataPeriodoSeletor getPeriodo() {
        return periodo;
    }

    public void setPeriodo(DataPeriodoSeletor periodo) {
        this.periodo = periodo;
    }

    public boolean isDataPeriodo() {
        return dataPeriodo;
    }

    public void setDataPeriodo(boolean dataPeriodo) {
        this.dataPeriodo = dataPeriodo;
    }

    public Long getIdDimMunicipio() {
        return idDimMunicipio;
    }

    public void setIdDimMunicipio(Long idDimMunicipio) {
        this.idDimMunicipio = idDimMunicipio;
    }

    public Long getIdDimUnidadeSaude() {
        return idDimUnidadeSaude;
    }

    public void setIdDimUnidadeSaude(Long idDimUnidadeSaude) {
        this.idDimUnidadeSaude = idDimUnidadeSaude;
    }

    public Long getIdDimEquipe() {
        return idDimEquipe;
    }

    public void setIdDimEquipe(Long idDimEquipe) {
        this.idDimEquipe = idDimEquipe;
    }

    public List<Long> getIdDimProfissional() {
        return idDimProfissional;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this request.
     */
    public void setIdDimProfissional(List<Long> idDimProfissional) {
        this.idDimProfissional = idDimProfissional;
    }

    public Long getIdDimCbo() {
        return idDimCbo;
    }

    public void setIdDimCbo(Long idDimCbo) {
        this.idDimCbo = idDimCbo;
    }

    public String getMunicipioNome() {
        return municipioNome;
    }

    public void setMunicipioNome(String municipioNome) {
        this.municipioNome = municipioNome;
    }

    public String getNomeUnidadeFederacao() {
        return nomeUnidadeFederacao;
    }

    public void setNomeUnidadeFederacao(String nomeUnidadeFederacao) {
        this.nomeUnidadeFederacao = nomeUnidadeFederacao;
    }

    public String getUnidadeSaudeNome() {
        return unidadeSaudeNome;
    }

    public void setUnidadeSaudeNome(String unidadeSaudeNome) {
        this.unidadeSaudeNome = unidadeSaudeNome;
    }

    public String getEquipeNome() {
        return equipeNome;
    }

    public void setEquipeNome(String equipeNome) {
        this.equipeNome = equipeNome;
    }

    public String getProfissionalNomeComCns() {
        return profissionalNomeComCns;
    }

    public void setProfissionalNomeComCns(String profissionalNomeComCns) {
        this.profissionalNomeComCns = profissionalNomeComCns;
    }

    public String getCboNome() {
        return cboNome;
    }

    public void setCboNome(String cboNome) {
        this.cboNome = cboNome;
    }

    public Map<DynamicSelector<?>, List<?>> getDynamicSeletors() {
        return dynamicSeletors;
    }

    /**
     * The map is stored as given, not copied, so the caller and this request share it.
     */
    public void setDynamicSeletors(Map<DynamicSelector<?>, List<?>> dynamicSeletors) {
        this.dynamicSeletors = dynamicSeletors;
    }

    public Collection<QuadroConfigDynamicSeletorsDTO> getDescricaoSeletores() {
        return descricaoSeletores;
    }

    public void setDescricaoSeletores(Collection<QuadroConfigDynamicSeletorsDTO> descricaoSeletores) {
        this.descricaoSeletores = descricaoSeletores;
    }

    public List<String> getQuadros() {
        return quadros;
    }

    public void setQuadros(List<String> quadros) {
        this.quadros = quadros;
    }

}
