package br.gov.alnovex.report.common.api.painelquadrosfichas;

/**
 * One chosen value of a custom filter as the report prints it: the filter's label and the value's caption.
 */
public class QuadroConfigDynamicSeletorsDTO {

    /**
     * Both fields stay null until set.
     */
    private String label;
    private String valor;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

}
