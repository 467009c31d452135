package br.gov.alnovex.report.relatoriofichas.cadastrodomiciliar;

import br.gov.alnovex.report.relatoriofichas.BaseRelatorioFichasView;

/** Cadastro domiciliar e territorial report screen. */
public interface RelatorioFichaCadastroDomiciliarView extends BaseRelatorioFichasView {
}
