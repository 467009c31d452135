package br.gov.alnovex.report.common.api.painelquadrosfichas;

import br.gov.alnovex.report.common.api.relatorios.producao.VacinacaoFiltroValores;

/**
 * Filter on vaccinations: immunobiologicals with optional strategy and dose. Its value, a list of
 * VacinacaoFiltroValores, expands into one entry per inner selector.
 */
public class DynamicSelectorVacinacao extends DynamicSelector<VacinacaoFiltroValores> {

    public DynamicSelectorVacinacao(String label) {
        // No dimension: equality rests on the label alone.
        super(label, null);
    }
}
