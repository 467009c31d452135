/*
 * View for the consolidated report of the individual registration form. It reuses
 * BaseRelatorioFichasCadastroViewImpl for everything except a help button on the header's right
 * side.
 */
package br.gov.alnovex.report.select.relatoriofichas.view;

import br.gov.braretro.presentation.api.behavior.HasHeaderRightWidget;
import br.gov.alnovex.report.relatoriofichas.cadastroindividual.RelatorioFichaCadastroIndividualPresenter;
import br.gov.alnovex.report.relatoriofichas.cadastroindividual.RelatorioFichaCadastroIndividualView;
import br.gov.alnovex.report.select.relatoriofichas.BaseRelatorioFichasCadastroViewImpl;
import br.gov.bradebex.esus.widgets.HelpButton;
import br.gov.bradebex.esus.widgets.HelpPanel;

import com.performer.faces.PeFacesApplication;
import com.performer.faces.PeWidget;

public class RelatorioFichaCadastroIndividualViewImpl extends BaseRelatorioFichasCadastroViewImpl
		implements RelatorioFichaCadastroIndividualView, HasHeaderRightWidget {

	
	public RelatorioFichaCadastroIndividualViewImpl(PeFacesApplication app,
			RelatorioFichaCadastroIndividualPresenter presenter) {
		super(app, presenter);

	}

	
	/**
	 * A fresh HelpPanel and HelpButton are built on every call. The Portuguese HTML text says that
	 * registrations with a filled-in refusal term are left out of the counts, and it names the
	 * form and the territory app as the data source.
	 */
	public PeWidget<?> getHeaderRightWidget() {

		String msgAjuda="Este relat\u00f3rio reflete o consolidado do estado atual do cadastro individual. Os cadastros com o termo de recusa preenchido n\u00e3o s\u00e3o contabilizados neste relat\u00f3rio."
				+ "<br><br><i><b>Fonte de informa\u00e7\u00e3o</b>: Ficha de cadastro individual, Aplicativo e-SUS Territ\u00f3rio.</i>";

		HelpPanel popupContent = new HelpPanel("Sobre este relat\u00f3rio",msgAjuda);
		popupContent.setAlias("popupHelp");
		
		return new HelpButton(popupContent);
	}

}
