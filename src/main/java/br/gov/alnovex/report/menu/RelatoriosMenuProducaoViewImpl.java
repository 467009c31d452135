/*
 * Builds the production-reports menu: a title, a grey separator, then a three-column grid with one
 * tile for each menu option supplied in the parameters. Each option is mapped to its own picture.
 * A tile click sends the presenter to that option's menu, and the footer back button returns via
 * the presenter. render must build the grid panel before addButtons runs, because addButtons
 * writes into it.
 */
package br.gov.alnovex.report.menu;

import br.gov.braretro.presentation.api.behavior.HasFooterWidget;
import br.gov.braretro.view.impl.ErpBaseViewImpl;
import br.gov.braretro.view.impl.enums.style.EsusButton;
import br.gov.braretro.view.impl.widget.frame.BaseFooterWigdet;
import br.gov.braretro.view.impl.widget.frame.FooterButtonPanel;
import br.gov.alnovex.report.common.api.enums.style.ReportImage;
import br.gov.alnovex.report.menus.RelatoriosMenuProducaoPresenter;
import br.gov.alnovex.report.menus.RelatoriosMenuProducaoView;
import br.gov.alnovex.report.menus.RelatoriosMenuProducaoViewParameters;
import br.gov.bradebex.esus.fonte.Fonte;

import com.performer.core.IPeEventListener;
import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeButton;
import com.performer.faces.PeFacesApplication;
import com.performer.faces.PeImage;
import com.performer.faces.PeLabel;
import com.performer.faces.layouts.PeGridData;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.layouts.PeVerticalLayout;
import com.performer.faces.panels.PeGridPanel;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;
import com.triplice.seriet10.common.business.exceptions.T10Exception;
import com.triplice.seriet10.passiveview.View;

import java.util.LinkedList;
import java.util.List;

public class RelatoriosMenuProducaoViewImpl extends
		ErpBaseViewImpl<RelatoriosMenuProducaoPresenter, RelatoriosMenuProducaoViewParameters> implements
		RelatoriosMenuProducaoView, HasFooterWidget {

	/**
	 * Holds the tile grid between render and addButtons. It is null until render runs.
	 */
	private PeGridPanel panelButtons;

	public RelatoriosMenuProducaoViewImpl(final PeFacesApplication app,
			final RelatoriosMenuProducaoPresenter presenter) {
		super(app, presenter);

	}

	@Override
	public void render(final RelatoriosMenuProducaoViewParameters param)
			throws T10Exception {

		// The base class renders first, then this view adds its content.
		super.render(param);

		final PeVerticalPanel panel = new PeVerticalPanel();
		panel.setWidth(600);

		// titulo
		PeVerticalData peVerticalData = new PeVerticalData(
				PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
		peVerticalData.marginRight = 175;
		peVerticalData.marginLeft = 175;

		panel.add(
				new PeLabel("Relatórios de produção", Fonte.LATO_16_4299FF),
				peVerticalData);

		// Sets a 10 px gap above the separator, below the title.
		peVerticalData.marginTop = 10;
		panel.add(createLinhaHorizontal(), peVerticalData);

		// botoes
		final PeGridPanel.Attributes attrs = new PeGridPanel.Attributes(3);
		// With 12 possible options and 3 columns, a full menu fills four rows of tiles.
		attrs.setHorizontalSpacing(20);

		peVerticalData.marginRight = 215;
		peVerticalData.marginLeft = 215;
		peVerticalData.marginTop = 30;
		peVerticalData.marginBottom = 50;
		
		// The grid is stored in the field here so that addButtons, called next, can add tiles to
		// it.
		panel.add(panelButtons = new PeGridPanel(attrs), peVerticalData);
		addButtons(param);

		final PeVerticalData data = new PeVerticalData(
				PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
		data.marginTop = 30;
		data.marginRight = 0;
		data.marginLeft = 0;
		data.marginBottom = 8;

		// Attaches the content panel to this view through a vertical layout. It fills the space,
		// with 30 px above and 8 px below.
		final PeVerticalLayout layout = new PeVerticalLayout(this);
		layout.add(panel, data);

	}

	/**
	 * Tiles appear in the order getMenus lists them. Options left out of the parameters get no
	 * tile, and a repeated option produces a repeated tile. One shared grid-data object gives
	 * every cell a height of 170.
	 */
	private void addButtons(final RelatoriosMenuProducaoViewParameters param) {
		final PeGridData data = new PeGridData();
		data.height = 170;

		for (RelatoriosMenuProducaoViewParameters.Menus option : param.getMenus()) {
			// Every case differs only in its picture. The procedure option uses the
			// individualized-procedure image, and dental care uses the image whose name is
			// shortened to ODONTO.
			switch (option) {
			case ATENDIMENTO_DOMICILIAR:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_FICHAS_ATENDIMENTO_DOMICILIAR.getPath(),
						option), data);
				break;
			case ATENDIMENTO_INDIVIDUAL:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_FICHAS_ATENDIMENTO_INDIVIDUAL.getPath(),
						option), data);
				break;
			case ATENDIMENTO_ODONTOLOGICO:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_FICHAS_ATENDIMENTO_ODONTO.getPath(),
						option), data);
				break;
			case ATIVIDADE_COLETIVA:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_FICHAS_ATIVIDADE_COLETIVA.getPath(),
						option), data);
				break;
			case AVALIACAO_ELEGIBILIDADE:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_FICHAS_AVALIACAO_ELEGIBILIDADE.getPath(),
						option), data);
				break;
			case COMPLEMENTAR_ZIKA:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_FICHAS_COMPLEMENTAR_ZIKA.getPath(),
						option), data);
				break;
			case MARCADOR_CONSUMO_ALIMENTAR:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_FICHAS_MARCADOR_CONSUMO_ALIMENTAR.getPath(),
						option), data);
				break;
			case PROCEDIMENTO:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_FICHAS_PROCEDIMENTO_INDIVIDUALIZADO.getPath(),
						option), data);
				break;
			// The consolidated-procedure option has its own image, separate from the
			// individualized procedure above.
			case PROCEDIMENTO_CONSOLIDADO:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_FICHAS_PROCEDIMENTO_CONSOLIDADO.getPath(),
						option), data);
				break;
			// The production-summary option has its own picture as well.
			case RESUMO_PRODUCAO:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_FICHAS_RESUMO_PRODUCAO.getPath(),
						option), data);
				break;
			case VACINACAO:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_FICHAS_VACINACAO.getPath(),
						option), data);
				break;
			case VISITA_DOMICILIAR:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_FICHAS_VISITA_DOMICILIAR.getPath(),
						option), data);
				break;
			}
		}
	}

	/**
	 * The divider is a 1 px panel in grey, 600 px wide, the same width as the content panel.
	 */
	private PeHorizontalPanel createLinhaHorizontal() {
		PeHorizontalPanel.Attributes attrs = new PeHorizontalPanel.Attributes();
		attrs.setMinimumHeight(1);
		attrs.setBackgroundColor("#D8D8D8");
		attrs.setWidth(600);

		return new PeHorizontalPanel(attrs);
	}

	/**
	 * The back button's delegate names slotOnClickVoltar as a string, so that method's name and
	 * this string must stay in step.
	 */
	@Override
	public View getFooterWidget() {

		final List<FooterButtonPanel.Button> buttons = new LinkedList<FooterButtonPanel.Button>();

		buttons.add(new FooterButtonPanel.Button(EsusButton.VOLTAR, new PeDelegate(this,

		"slotOnClickVoltar")));

		return new BaseFooterWigdet(FooterButtonPanel.createButtonPanel(
				this.getClass(), buttons, PeHorizontalAlignment.RIGHT));

	}

	/**
	 * Passes false to the presenter's goBack.
	 */
	protected void slotOnClickVoltar(final PeEventObject event) {
		presenter.goBack(false);
	}

	/**
	 * Builds a 160 by 150 tile with the menu-tile CSS skin. The option's enum name is set as its
	 * alias, and its picture is centred.
	 */
	private PeVerticalPanel createMenuOption(final String pathImage,
			final RelatoriosMenuProducaoViewParameters.Menus option) {

		final PeVerticalPanel panel = new PeVerticalPanel();

		panel.setHeight(150);
		panel.setWidth(160);
		panel.setSkinFromCss("menu-relatorio-ficha");
		panel.setAlias(option.name());

		final PeImage.Attributes attrs = new PeImage.Attributes();

		attrs.setImage(pathImage);
		// Normal and selected states are merged with a bitwise OR, so one picture is used for
		// both.
		attrs.setImageState(PeImage.ImageState.NORMAL | PeImage.ImageState.SELECTED);

		final PeVerticalData data = new PeVerticalData(
				PeHorizontalAlignment.CENTER, PeVerticalAlignment.MIDDLE);

		panel.add(new PeImage(attrs), data);

		// The CLICK event is registered on the panel, and the captured option is passed to
		// goToMenu when the tile is clicked.
		panel.addEventListener(PeButton.CLICK, new IPeEventListener() {

			@Override
			public void handleEvent(final PeEventObject event) {
				presenter.goToMenu(option);
			}

		});

		return panel;
	}

}
