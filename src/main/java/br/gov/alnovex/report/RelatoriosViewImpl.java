/*
 * Menu screen that lists report categories as clickable icons. render puts one grid panel in a
 * vertical layout, and defaultPanel fills it by walking the menus from the parameters in their
 * given order. Each icon's click handler sends its menu to the presenter's goToMenu. release
 * detaches the view from its parent.
 */
package br.gov.alnovex.report;

import br.gov.braretro.view.impl.ErpBaseViewImpl;
import br.gov.alnovex.report.common.api.enums.style.ReportImage;

import com.performer.core.PeEventObject;
import com.performer.faces.PeFacesApplication;
import com.performer.faces.PeImage;
import com.performer.faces.PeWidget;
import com.performer.faces.layouts.PeVerticalLayout;
import com.performer.faces.panels.PeGridPanel;

public class RelatoriosViewImpl extends ErpBaseViewImpl<RelatoriosPresenter, RelatoriosViewParameters> implements RelatoriosView {

    /**
     * Holds the presenter given to the constructor. The icon click handlers call goToMenu on it.
     */
    protected RelatoriosPresenter presenter;

    private PeGridPanel panel;

    public RelatoriosViewImpl(PeFacesApplication app, RelatoriosPresenter presenter) {
        super(app, presenter);
        this.presenter = presenter;
    }

    @Override
    public void release() {
        // Removes this view from its parent widget.
        deleteFromParent();
    }

    @Override
    public void render(RelatoriosViewParameters params) {
        PeVerticalLayout layout = new PeVerticalLayout(this);
        layout.setSpacing(10);
        // A one-element margin array gives a margin of 10.
        layout.setMargin(new int[] { 10 });
        panel = defaultPanel(params);
        layout.add(panel);
    }

    protected PeGridPanel defaultPanel(RelatoriosViewParameters params) {
        PeGridPanel.Attributes attrs = new PeGridPanel.Attributes(4);
        attrs.setMargin(new int[] { 40, 0, 0, 0 });
        attrs.setHorizontalSpacing(5);
        attrs.setVerticalSpacing(5);

        PeGridPanel main = new PeGridPanel(attrs);
        // Each entry adds at most one icon, so a repeated menu gives repeated icons. Only
        // ADMINISTRACAO, CONSOLIDADOS and PRODUCAO get an icon; any other value falls to default
        // and is skipped.
        for (RelatoriosViewParameters.Menus menu : params.getMenus()) {
            switch (menu) {
            case ADMINISTRACAO:
                main.add(createIcon(ReportImage.ADMINISTRACAO.getPath(), RelatoriosViewParameters.Menus.ADMINISTRACAO, "Administração"));
                break;
            case CONSOLIDADOS:
                main.add(createIcon(ReportImage.RELATORIO_MENU_CONSOLIDADO.getPath(), RelatoriosViewParameters.Menus.CONSOLIDADOS, "RelatorioConsolidados"));
                break;
            case PRODUCAO:
                main.add(createIcon(ReportImage.RELATORIO_PRODUCAO.getPath(), RelatoriosViewParameters.Menus.PRODUCAO, "RelatorioProducao"));
                break;
            default:
                break;
            }
        }

        return main;
    }

    private PeImage createIcon(final String path, final RelatoriosViewParameters.Menus menu, String peId) {

        PeImage.Attributes attrs = new PeImage.Attributes();
        attrs.setImage(path);
        // The image states are bit flags combined with OR, so the icon supports all four at once.
        attrs.setImageState(PeImage.ImageState.NORMAL | PeImage.ImageState.DISABLE | PeImage.ImageState.SELECTED | PeImage.ImageState.PRESSED);
        // The lambda captures the menu passed to createIcon, so each icon opens its own menu.
        attrs.addEventListener(PeImage.CLICK, event -> {
            presenter.goToMenu(menu);
        });
        // The alias uses the runtime class name, so for this class the production icon gets
        // "RelatoriosViewImpl.RelatorioProducao", and a subclass gets its own name instead.
        attrs.setAlias(getClass().getSimpleName() + "." + peId);
        return new PeImage(attrs);
    }

    protected void slotOnClickVoltar(PeEventObject event) {
        presenter.goBack(false);
    }
}
