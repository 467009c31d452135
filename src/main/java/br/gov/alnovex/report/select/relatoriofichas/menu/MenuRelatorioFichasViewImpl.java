/*
 * Builds a menu screen that shows report-form options as clickable tiles in a three-column grid.
 * The tiles sit under a title and a grey divider, and the footer holds a back button. render lays
 * out the page, creates panelButtons and then calls addButtons, which makes one tile per option
 * taken from the view parameters. Clicking a tile passes that tile's option to the presenter's
 * abrirRelatorio. The footer button calls the presenter's goBack.
 */
package br.gov.alnovex.report.select.relatoriofichas.menu;

import br.gov.braretro.presentation.api.behavior.HasFooterWidget;
import br.gov.braretro.view.impl.ErpBaseViewImpl;
import br.gov.braretro.view.impl.enums.style.EsusButton;
import br.gov.braretro.view.impl.widget.frame.BaseFooterWigdet;
import br.gov.braretro.view.impl.widget.frame.FooterButtonPanel;
import br.gov.alnovex.report.relatoriofichas.menu.MenuRelatorioFichasPresenter;
import br.gov.alnovex.report.relatoriofichas.menu.MenuRelatorioFichasView;
import br.gov.alnovex.report.relatoriofichas.menu.MenuRelatorioFichasViewParameters;
import br.gov.bradebex.esus.extension.interfaces.MenuOption;
import br.gov.bradebex.esus.fonte.Fonte;

import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeButton;
import com.performer.faces.PeFacesApplication;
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

public class MenuRelatorioFichasViewImpl extends
		ErpBaseViewImpl<MenuRelatorioFichasPresenter, MenuRelatorioFichasViewParameters>
		implements MenuRelatorioFichasView, HasFooterWidget {

	/**
	 * Grid of option tiles; it is null until render assigns it, so addButtons may run only after
	 * that assignment.
	 */
	private PeGridPanel panelButtons;

	public MenuRelatorioFichasViewImpl(PeFacesApplication app,
			MenuRelatorioFichasPresenter presenter) {
		super(app, presenter);
	}

	@Override
	public void render(MenuRelatorioFichasViewParameters param) throws T10Exception {
		super.render(param);
		PeVerticalPanel panel = new PeVerticalPanel();
		panel.setWidth(600);
		
		PeVerticalData peVerticalData = new PeVerticalData(PeHorizontalAlignment.FILL,
				PeVerticalAlignment.FILL);
		// One layout-data object serves three add calls and is changed between them: the title
		// uses side margins of 175, the divider adds a top margin of 10, and the grid uses 215 on
		// each side with a top margin of 30.
		peVerticalData.marginRight = 175;
		peVerticalData.marginLeft = 175;
		
		panel.add(new PeLabel("CONSOLIDADOS DAS FICHAS",Fonte.LATO_16_4299FF), peVerticalData);
		
		peVerticalData.marginTop = 10;
		panel.add(createLinhaHorizontal(), peVerticalData);
		
		// Three columns, so tiles start a new row after every third option.
		PeGridPanel.Attributes attrs = new PeGridPanel.Attributes(3);
		attrs.setHorizontalSpacing(20);
		
		peVerticalData.marginRight = 215;
		peVerticalData.marginLeft = 215;
		peVerticalData.marginTop = 30;
		// The grid is assigned inside the add call so that addButtons, on the next line, finds
		// panelButtons already set.
		panel.add(panelButtons = new PeGridPanel(attrs), peVerticalData);
		addButtons(param);
		
		PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL,
				PeVerticalAlignment.FILL);
		data.marginTop = 30;
		data.marginRight = 0;
		data.marginLeft = 0;
		data.marginBottom = 8;

		// The layout is bound to this view itself, which places the whole panel as its only child,
		// with the margins set just above.
		PeVerticalLayout layout = new PeVerticalLayout(this);
		layout.add(panel, data);
	}

	/**
	 * Adds tiles in list order. An empty list leaves the grid empty, and a null list throws
	 * NullPointerException in the for-each.
	 */
	private void addButtons(MenuRelatorioFichasViewParameters param) {
		PeGridData data = new PeGridData();
		// Each grid cell is 170 high, which leaves room around the 150-high tile.
		data.height = 170;

		for (MenuOption option : param.getFichasMenuOptions()) {
			panelButtons.add(new MenuOptionPanel(option), data);
		}
	}

	/**
	 * A fixed 150 by 160 tile styled by the menu-relatorio-ficha CSS skin, with the option name at
	 * the bottom. A click anywhere on the tile opens that option.
	 */
	private class MenuOptionPanel extends PeVerticalPanel {

		private MenuOption option;

		public MenuOptionPanel(MenuOption option) {
			this.option = option;
			setHeight(150);
			setWidth(160);
			setSkinFromCss("menu-relatorio-ficha");

			PeLabel label = new PeLabel(this.option.getName(),Fonte.LATO_BOLD_14_787878);
			label.setAlign(PeHorizontalAlignment.CENTER);
			
			add(label, new PeVerticalData(PeHorizontalAlignment.FILL,
					PeVerticalAlignment.BOTTOM));

			// The handler is looked up by the string name, so it must match the method below.
			addEventListener(PeButton.CLICK, new PeDelegate(this,
					"slotOnAbrirRelatorioClick"));
		}

		protected void slotOnAbrirRelatorioClick(PeEventObject event) {
			// Reaches the enclosing view's presenter and sends the option captured when the tile
			// was built.
			MenuRelatorioFichasViewImpl.this.presenter.abrirRelatorio(option);
		}
	}

	/**
	 * A 1-pixel-high, 600-wide grey bar that acts as the divider under the title.
	 */
	private PeHorizontalPanel createLinhaHorizontal() {
		PeHorizontalPanel.Attributes attrs = new PeHorizontalPanel.Attributes();

		attrs.setMinimumHeight(1);
		attrs.setBackgroundColor("#D8D8D8");
		attrs.setWidth(600);

		return new PeHorizontalPanel(attrs);
	}

	@Override
	public View getFooterWidget() {

		List<FooterButtonPanel.Button> formButtons = new LinkedList<FooterButtonPanel.Button>();
		// The footer has a single back button, bound by name to slotOnClickVoltar and aligned
		// right.
		formButtons.add(new FooterButtonPanel.Button(EsusButton.VOLTAR, new PeDelegate(this, "slotOnClickVoltar")));

		return new BaseFooterWigdet(FooterButtonPanel.createButtonPanel(getClass(), formButtons,
				PeHorizontalAlignment.RIGHT));

	}

	protected void slotOnClickVoltar(PeEventObject event) {
		presenter.goBack(false);
	}

}
