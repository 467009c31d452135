/*
 * Builds the consolidated-reports menu: a title, a thin separator, then a three-column grid with
 * one clickable tile per option in the view parameters. Each tile's picture is chosen by its
 * option. Clicking a tile asks the presenter to open that option, and the footer's back button
 * asks it to go back. render creates the grid before calling addButtons, and addButtons depends on
 * that order.
 */
package br.gov.alnovex.report.menu;

import br.gov.braretro.presentation.api.behavior.HasFooterWidget;
import br.gov.braretro.view.impl.ErpBaseViewImpl;
import br.gov.braretro.view.impl.enums.style.EsusButton;
import br.gov.braretro.view.impl.widget.frame.BaseFooterWigdet;
import br.gov.braretro.view.impl.widget.frame.FooterButtonPanel;
import br.gov.alnovex.report.common.api.enums.style.ReportImage;
import br.gov.alnovex.report.menus.RelatoriosMenuConsolidadoPresenter;
import br.gov.alnovex.report.menus.RelatoriosMenuConsolidadoView;
import br.gov.alnovex.report.menus.RelatoriosMenuConsolidadoViewParameters;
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

public class RelatoriosMenuConsolidadoViewImpl extends
		ErpBaseViewImpl<RelatoriosMenuConsolidadoPresenter, RelatoriosMenuConsolidadoViewParameters> implements
		RelatoriosMenuConsolidadoView, HasFooterWidget {

	/**
	 * Set only inside render and then filled by addButtons. It is null before the first render.
	 */
	private PeGridPanel panelButtons;

	public RelatoriosMenuConsolidadoViewImpl(final PeFacesApplication app,
			final RelatoriosMenuConsolidadoPresenter presenter) {
		super(app, presenter);

	}

	@Override
	public void render(final RelatoriosMenuConsolidadoViewParameters param)
			throws T10Exception {

		// The base rendering runs first, then this view lays out its own content.
		super.render(param);

		final PeVerticalPanel panel = new PeVerticalPanel();
		panel.setWidth(600);

		// titulo
		PeVerticalData peVerticalData = new PeVerticalData(
				PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
		// One layout-data object is reused for the title, the separator and the grid, with its
		// margins changed between the adds.
		peVerticalData.marginRight = 175;
		peVerticalData.marginLeft = 175;

		panel.add(
				new PeLabel("Relatórios consolidados", Fonte.LATO_16_4299FF),
				peVerticalData);

		peVerticalData.marginTop = 10;
		panel.add(createLinhaHorizontal(), peVerticalData);

		// botoes
		final PeGridPanel.Attributes attrs = new PeGridPanel.Attributes(3);
		// Three columns, so the tiles wrap into a new row after every third option.
		attrs.setHorizontalSpacing(20);

		peVerticalData.marginRight = 215;
		peVerticalData.marginLeft = 215;
		peVerticalData.marginTop = 30;
		peVerticalData.marginBottom = 50;
		
		// The assignment inside the call keeps the grid in the field that addButtons reads on the
		// next line.
		panel.add(panelButtons = new PeGridPanel(attrs), peVerticalData);
		addButtons(param);

		// Outer placement of the whole menu in the view: it fills both directions, with 30 px
		// above and 8 px below.
		final PeVerticalData data = new PeVerticalData(
				PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
		data.marginTop = 30;
		data.marginRight = 0;
		data.marginLeft = 0;
		data.marginBottom = 8;

		final PeVerticalLayout layout = new PeVerticalLayout(this);
		layout.add(panel, data);

	}

	/**
	 * Adds tiles in the order getMenus returns them. A repeated option gives two tiles, and an
	 * option with no case here gets no tile. All tiles share one grid-data object with a cell
	 * height of 170, which is taller than the 150 px tile.
	 */
	private void addButtons(final RelatoriosMenuConsolidadoViewParameters param) {
		final PeGridData data = new PeGridData();
		data.height = 170;

		for (RelatoriosMenuConsolidadoViewParameters.Menus option : param.getMenus()) {
			switch (option) {

			case CADASTRO_DOMICILIAR:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_FICHAS_CADASTRO_DOMICILIAR.getPath(),
						option), data);
				break;
			case CADASTRO_INDIVIDUAL:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_FICHAS_CADASTRO_INDIVIDUAL.getPath(),
						option), data);
				break;
			case SITUACAO_TERRITORIO:
				panelButtons.add(createMenuOption(ReportImage.RELATORIO_SITUACAO_TERRITORIO.getPath(),
						option), data);
				break;
			}

		}

	}

	/**
	 * A 1 px high grey strip, as wide as the 600 px menu panel, used as the divider under the
	 * title.
	 */
	private PeHorizontalPanel createLinhaHorizontal() {
		PeHorizontalPanel.Attributes attrs = new PeHorizontalPanel.Attributes();
		attrs.setMinimumHeight(1);
		attrs.setBackgroundColor("#D8D8D8");
		attrs.setWidth(600);

		return new PeHorizontalPanel(attrs);
	}

	/**
	 * Footer with a single right-aligned back button. The delegate refers to its handler by the
	 * method name as a string, so renaming slotOnClickVoltar requires changing this string too.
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
	 * Each tile is a fixed 160 by 150 panel styled by the CSS skin. The option's enum name is used
	 * as its alias.
	 */
	private PeVerticalPanel createMenuOption(final String pathImage,
			final RelatoriosMenuConsolidadoViewParameters.Menus option) {

		final PeVerticalPanel panel = new PeVerticalPanel();

		panel.setHeight(150);
		panel.setWidth(160);
		panel.setSkinFromCss("menu-relatorio-ficha");
		panel.setAlias(option.name());

		final PeImage.Attributes attrs = new PeImage.Attributes();

		attrs.setImage(pathImage);
		// The two image states are combined with a bitwise OR, so the same picture serves both the
		// normal and the selected state.
		attrs.setImageState(PeImage.ImageState.NORMAL | PeImage.ImageState.SELECTED);

		final PeVerticalData data = new PeVerticalData(
				PeHorizontalAlignment.CENTER, PeVerticalAlignment.MIDDLE);

		panel.add(new PeImage(attrs), data);

		// The click listener sits on the panel itself rather than on a button. It captures the
		// option so each tile opens its own menu.
		panel.addEventListener(PeButton.CLICK, new IPeEventListener() {

			@Override
			public void handleEvent(final PeEventObject event) {
				presenter.goToMenu(option);
			}

		});

		return panel;
	}

}
