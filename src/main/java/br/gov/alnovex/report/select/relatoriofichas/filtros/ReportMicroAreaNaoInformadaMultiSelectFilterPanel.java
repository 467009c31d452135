/*
 * Microarea filter that also shows the "Não informada" checkbox and names both options in its
 * invalid-input message.
 */
package br.gov.alnovex.report.select.relatoriofichas.filtros;

public class ReportMicroAreaNaoInformadaMultiSelectFilterPanel extends ReportMicroAreaMultiSelectFilterPanel {

	@Override
	protected boolean withNaoInformada() {
		return true;
	}

	@Override
	protected String getInvalidMessage() {
		return "Informe a microárea ou selecione umas das opções (Fora de área ou Não informada)";
	}
}
