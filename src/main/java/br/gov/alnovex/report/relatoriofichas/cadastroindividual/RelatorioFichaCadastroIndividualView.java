package br.gov.alnovex.report.relatoriofichas.cadastroindividual;

import br.gov.alnovex.report.relatoriofichas.BaseRelatorioFichasView;

/** Cadastro individual report screen. */
public interface RelatorioFichaCadastroIndividualView extends BaseRelatorioFichasView {
}
