package br.gov.alnovex.report.common.api.painelquadrosfichas;

/**
 * Filter on micro-areas that also offers "Não informada" (sent as "--"). Not a subtype of DynamicSelectorMicroArea.
 */
public class DynamicSelectorMicroAreaNaoInformada extends DynamicSelector<String> {

    public DynamicSelectorMicroAreaNaoInformada(String label) {
        // Its class differs from DynamicSelectorMicroArea, so equal labels still give different
        // map keys.
        super(label, null);
    }
}
