// Stand-in for the backend's print settings of one report (br.ufsc.bridge): groups, months and their product, the factor.
package br.ufsc.bridge.pec.backend.module.relatorio.model;

public class QuadroMesesFatorDTO {

    private Integer id;
    private Integer numeroQuadros;
    private Integer meses;
    private Integer fator;
    private Boolean controlePeriodo;
    private Boolean controleQuadros;

    public QuadroMesesFatorDTO() {
    }

    /** A copy of the given settings. */
    public QuadroMesesFatorDTO(QuadroMesesFatorDTO other) {
        this.id = other.id;
        this.numeroQuadros = other.numeroQuadros;
        this.meses = other.meses;
        this.fator = other.fator;
        this.controlePeriodo = other.controlePeriodo;
        this.controleQuadros = other.controleQuadros;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getNumeroQuadros() {
        return numeroQuadros;
    }

    public void setNumeroQuadros(Integer numeroQuadros) {
        this.numeroQuadros = numeroQuadros;
    }

    public Integer getMeses() {
        return meses;
    }

    public void setMeses(Integer meses) {
        this.meses = meses;
    }

    public Integer getFator() {
        return fator;
    }

    public void setFator(Integer fator) {
        this.fator = fator;
    }

    public Boolean getControlePeriodo() {
        return controlePeriodo;
    }

    public void setControlePeriodo(Boolean controlePeriodo) {
        this.controlePeriodo = controlePeriodo;
    }

    public Boolean getControleQuadros() {
        return controleQuadros;
    }

    public void setControleQuadros(Boolean controleQuadros) {
        this.controleQuadros = controleQuadros;
    }
}
