/*
 * Immutable row of the professional lookup, one per lotação, with every value fixed by the
 * constructor and only read afterward. Because a row stands for one lotação, the professional's
 * id, CNS and name travel together with the CBO, unit and team of that lotação. None of the eleven
 * values is checked for null here.
 */
package br.gov.alnovex.report.common.api.relatorios;

/**
 * A professional in one lotação (CBO, unit and team) found by the professional lookup. idDimAgrupadorFiltro is the key
 * the combo tells rows apart by.
 */
public class DimensaoProfissionalSearchDTO {

    private final Long id;
    private final String cns;
    private final String nome;
    private final Long idDimensaoCbo;
    private final String cboCodigo;
    private final String cboNome;
    private final String cnes;
    private final String nomeUnidadeSaude;
    private final String ine;
    private final String nomeEquipe;
    /**
     * Stored as given; this class checks it neither for null nor for uniqueness among rows.
     */
    private final Long idDimAgrupadorFiltro;

    /**
     * Eleven positional arguments with runs of adjacent Strings (cns, nome, then cboCodigo through
     * nomeEquipe), so a swapped pair compiles; keep call sites in this order.
     */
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

    public String getCns() {
        return cns;
    }

    public String getNome() {
        return nome;
    }

    public Long getIdDimensaoCbo() {
        return idDimensaoCbo;
    }

    public String getCboCodigo() {
        return cboCodigo;
    }

    public String getCboNome() {
        return cboNome;
    }

    public String getCnes() {
        return cnes;
    }

    public String getNomeUnidadeSaude() {
        return nomeUnidadeSaude;
    }

    public String getIne() {
        return ine;
    }

    public String getNomeEquipe() {
        return nomeEquipe;
    }

    public Long getIdDimAgrupadorFiltro() {
        return idDimAgrupadorFiltro;
    }

}
