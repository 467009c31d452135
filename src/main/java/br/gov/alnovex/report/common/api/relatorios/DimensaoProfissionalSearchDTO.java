package br.gov.alnovex.report.common.api.relatorios;

/**
 * A professional in one lotação (CBO, unit and team) found by the professional lookup. idDimAgrupadorFiltro is the key
 * the combo tells rows apart by.
 */
public class DimensaoProfissionalSearchDTO {

    private Long id;
    private String cns;
    private String nome;
    private Long idDimensaoCbo;
    private String cboCodigo;
    private String cboNome;
    private String cnes;
    private String nomeUnidadeSaude;
    private String ine;
    private String nomeEquipe;
    private Long idDimAgrupadorFiltro;

    public DimensaoProfissionalSearchDTO() {
    }

    public DimensaoProfissionalSearchDTO(Long id, String cns, String nome, Long idDimensaoCbo, String cboCodigo, String cboNome, String cnes, String nomeUnidadeSaude, String ine, String nomeEquipe, Long idDimAgrupadorFiltro) {
        this.id = id;
        this.cns = cns;
        this.nome = nome;
        this.idDimensaoCbo = idDimensaoCbo;
        this.cboCodigo = cboCodigo;
        this.cboNome = cboNome;
        this.cnes = cnes;
        this.nomeUnidadeSaude = nomeUnidadeSaude;
        this.ine = ine;
        this.nomeEquipe = nomeEquipe;
        this.idDimAgrupadorFiltro = idDimAgrupadorFiltro;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCns() {
        return cns;
    }

    public void setCns(String cns) {
        this.cns = cns;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Long getIdDimensaoCbo() {
        return idDimensaoCbo;
    }

    public void setIdDimensaoCbo(Long idDimensaoCbo) {
        this.idDimensaoCbo = idDimensaoCbo;
    }

    public String getCboCodigo() {
        return cboCodigo;
    }

    public void setCboCodigo(String cboCodigo) {
        this.cboCodigo = cboCodigo;
    }

    public String getCboNome() {
        return cboNome;
    }

    public void setCboNome(String cboNome) {
        this.cboNome = cboNome;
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

    public String getIne() {
        return ine;
    }

    public void setIne(String ine) {
        this.ine = ine;
    }

    public String getNomeEquipe() {
        return nomeEquipe;
    }

    public void setNomeEquipe(String nomeEquipe) {
        this.nomeEquipe = nomeEquipe;
    }

    public Long getIdDimAgrupadorFiltro() {
        return idDimAgrupadorFiltro;
    }

    public void setIdDimAgrupadorFiltro(Long idDimAgrupadorFiltro) {
        this.idDimAgrupadorFiltro = idDimAgrupadorFiltro;
    }

}
