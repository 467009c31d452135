/*
 * Carries the stored print settings from ConfiguracaoImpressaoPresenter to its view, already
 * sorted by report id there; the list is kept as given, not copied.
 */
package br.gov.alnovex.report.administracao;

import br.ufsc.bridge.pec.backend.module.relatorio.model.QuadroMesesFatorDTO;

import java.util.List;

/** Parameters of the print configuration: the stored settings, one per report. */
public class ConfiguracaoImpressaoViewParameters {

    private final List<QuadroMesesFatorDTO> relatorioFichaQuadrosMes;

    public ConfiguracaoImpressaoViewParameters(List<QuadroMesesFatorDTO> relatorioFichaQuadrosMes) {
        this.relatorioFichaQuadrosMes = relatorioFichaQuadrosMes;
    }

    public List<QuadroMesesFatorDTO> getRelatorioFichaQuadrosMes() {
        return relatorioFichaQuadrosMes;
    }

}
