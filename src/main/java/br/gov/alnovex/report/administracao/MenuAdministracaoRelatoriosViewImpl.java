/*
 * Builds a reports-administration screen with a 150-pixel column of one button per Menu value, a
 * divider, and a composite that hosts one admin view at a time. Clicking a button calls
 * presenter.goToMenu with that menu. drawAdminView replaces the hosted view, marks the matching
 * button as selected, and moves that view's footer into footerPanel, which getFooterWidget
 * exposes. render must run before drawAdminView, because it creates the composite.
 */
package br.gov.alnovex.report.administracao;

import br.gov.braretro.presentation.api.behavior.HasFooterWidget;
import br.gov.braretro.presentation.api.behavior.HasHeaderRightWidget;
import br.gov.braretro.view.impl.ErpBaseViewImpl;
import br.gov.braretro.view.impl.widget.frame.BaseFooterWigdet;
import br.gov.braretro.view.impl.widget.frame.LinhaVertical;

import com.performer.core.PeEventObject;
import com.performer.faces.PeComposite;
import com.performer.faces.PeFacesApplication;
import com.performer.faces.PeImageButton;
import com.performer.faces.PeWidget;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeHorizontalLayout;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.layouts.PeVerticalLayout;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;
import com.triplice.seriet10.common.business.exceptions.T10Exception;
import com.triplice.seriet10.passiveview.View;

import java.util.HashMap;
import java.util.Map;

public class MenuAdministracaoRelatoriosViewImpl extends
	ErpBaseViewImpl<MenuAdministracaoRelatoriosPresenter, MenuAdministracaoRelatoriosViewParameters>
	implements MenuAdministracaoRelatoriosView, HasFooterWidget {

	private PeComposite compositeView;
	private PeHorizontalPanel footerPanel = new PeHorizontalPanel();
	/**
	 * Holds one entry per Menu value, filled in render, so drawAdminView can toggle selection
	 * without searching the layout.
	 */
	private Map<MenuAdministracaoRelatoriosViewParameters.Menu, PeImageButton> menuButtons = new HashMap<MenuAdministracaoRelatoriosViewParameters.Menu, PeImageButton>();

	public MenuAdministracaoRelatoriosViewImpl(PeFacesApplication app,
			MenuAdministracaoRelatoriosPresenter presenter) {
		super(app, presenter);
	}

	@Override
	public void render(MenuAdministracaoRelatoriosViewParameters param) throws T10Exception {
		super.render(param);

		PeHorizontalLayout layout = new PeHorizontalLayout(this);
		setWidth(960);

		PeHorizontalData data = new PeHorizontalData();
		data.width = 150;
		data.marginTop = 5;
		data.marginLeft = 5;
		data.marginRight = 5;

		PeVerticalPanel menuPanel = new PeVerticalPanel();
		for (MenuAdministracaoRelatoriosViewParameters.Menu menu : MenuAdministracaoRelatoriosViewParameters.Menu.values()) {
			PeImageButton.Attributes attrs = new PeImageButton.Attributes();
			attrs.setText(menu.getTitulo());
			// Joining the class's simple name and the enum constant name gives each button a
			// distinct alias per menu constant.
			attrs.setAlias(getClass().getSimpleName() + "." + menu.name());
			// The lambda captures the loop variable, so each button passes its own menu to the
			// presenter.
			attrs.addEventListener(PeImageButton.CLICK, event -> presenter.goToMenu(menu));
			PeImageButton button = new PeImageButton(attrs);
			menuButtons.put(menu, button);
			menuPanel.add(button, new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.TOP));
		}
		layout.add(menuPanel, data);

		PeHorizontalData data1 = new PeHorizontalData();
		data1.verticalAlignment = PeVerticalAlignment.FILL;
		layout.add(new LinhaVertical(), data1);

		// compositeView is created only here, so calling drawAdminView before render would fail on
		// a null field.
		compositeView = new PeComposite();
		PeHorizontalData data2 = new PeHorizontalData();
		data2.horizontalAlignment = PeHorizontalAlignment.FILL;
		data2.grabWidth = 1;
		layout.add(compositeView, data2);
	}


	public void drawAdminView(View view, MenuAdministracaoRelatoriosViewParameters.Menu selectedMenu) {
		// Replaces the previous admin view; its help button goes above it.
		compositeView.removeAllChildren();
		// When selectedMenu is one of the Menu values, exactly one button ends up selected.
		// Passing null deselects them all.
		menuButtons.forEach((menu, button) -> button.setSelected(menu == selectedMenu));
		PeVerticalLayout layout = new PeVerticalLayout(compositeView);
		if (view instanceof HasHeaderRightWidget) {
			layout.add(((HasHeaderRightWidget) view).getHeaderRightWidget(), new PeVerticalData(PeHorizontalAlignment.RIGHT, PeVerticalAlignment.TOP));
		}
		PeVerticalData data = new PeVerticalData();
		data.grabHeight = 1;
		data.grabWidth = 1;
		data.horizontalAlignment = PeHorizontalAlignment.FILL;
		// The drawn view must also be a PeWidget, or this cast throws ClassCastException.
		layout.add((PeWidget<?>) view, data);


		// The footer is rebuilt for every drawn view, so a view without a footer leaves it empty.
		setFootContent(view);
	}

	private void setFootContent(View view) {
		footerPanel.removeAllChildren();
		if (view instanceof HasFooterWidget) {
			View footerView = ((HasFooterWidget) view).getFooterWidget();

			if (footerView != null) {
				PeHorizontalData layoutData = new PeHorizontalData(
					PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
				layoutData.grabWidth = 1;
				// A non-null footer must be a BaseFooterWigdet. Its inner widget is moved into the
				// shared footerPanel.
				footerPanel.add(((BaseFooterWigdet) footerView).getWidget(), layoutData);
			}
		}
	}

	@Override
	public View getFooterWidget() {
		// Wraps the same footerPanel on every call, so whatever setFootContent last placed there
		// is what the host shows.
		return new BaseFooterWigdet(footerPanel);
	}

	public void slotOnBackClick(PeEventObject event) {
		presenter.goBack(false);
	}
}
