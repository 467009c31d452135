/*
 * View for the consolidated report of the household and territorial registration form. Layout and
 * behaviour come from BaseRelatorioFichasCadastroViewImpl; this class only adds a help button on
 * the header's right side.
 */
package br.gov.alnovex.report.select.relatoriofichas.view;

import br.gov.braretro.presentation.api.behavior.HasHeaderRightWidget;
import br.gov.alnovex.report.relatoriofichas.cadastrodomiciliar.RelatorioFichaCadastroDomiciliarPresenter;
import br.gov.alnovex.report.relatoriofichas.cadastrodomiciliar.RelatorioFichaCadastroDomiciliarView;
import br.gov.alnovex.report.select.relatoriofichas.BaseRelatorioFichasCadastroViewImpl;
import br.gov.bradebex.esus.widgets.HelpButton;
import br.gov.bradebex.esus.widgets.HelpPanel;

import com.performer.faces.PeFacesApplication;
import com.performer.faces.PeWidget;

public class RelatorioFichaCadastroDomiciliarViewImpl extends BaseRelatorioFichasCadastroViewImpl
		implements RelatorioFichaCadastroDomiciliarView, HasHeaderRightWidget {

	public RelatorioFichaCadastroDomiciliarViewImpl(PeFacesApplication app,
			RelatorioFichaCadastroDomiciliarPresenter presenter) {
		super(app, presenter);
	}

	/**
	 * Builds a new panel and button on each call. The message is HTML, in Portuguese, with line
	 * breaks and an italic, bold-labelled source note. The popup title and the popupHelp alias are
	 * the same as in the individual-registration view.
	 */
	public PeWidget<?> getHeaderRightWidget() {

		String msgAjuda="Este relat\u00f3rio reflete o consolidado do estado atual do cadastro domiciliar e territorial, cont\u00e9m as informa\u00e7\u00f5es registradas por meio desta ficha."
				+ "<br><br><i><b>Fonte de informa\u00e7\u00e3o</b>: Ficha de cadastro domiciliar e territorial, Aplicativo e-SUS Territ\u00f3rio.</i>";

		HelpPanel popupContent = new HelpPanel("Sobre este relat\u00f3rio",msgAjuda);
		popupContent.setAlias("popupHelp");
		
		return new HelpButton(popupContent);
	}
	
	
}
