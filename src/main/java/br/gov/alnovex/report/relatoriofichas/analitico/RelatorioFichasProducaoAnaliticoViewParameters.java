package br.gov.alnovex.report.relatoriofichas.analitico;

import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.alnovex.report.relatoriofichas.RelatorioFichasDefinicoes;
import br.gov.braretro.presentation.api.EsusViewParameters;

import java.util.Map;

/** The groups of information the analytic model of a production ficha offers. */
public class RelatorioFichasProducaoAnaliticoViewParameters extends EsusViewParameters {

    private final Map<String, String> quadros;

    /**
     * Group titles are read once per screen; keys are what the seletor carries and titles are what
     * the PDF prints.
     */
    public RelatorioFichasProducaoAnaliticoViewParameters(PainelFichasQuadroTypes ficha) {
        this.quadros = RelatorioFichasDefinicoes.quadros(ficha);
    }

    /** Group key to title. */
    public Map<String, String> getQuadros() {
        return quadros;
    }
}
