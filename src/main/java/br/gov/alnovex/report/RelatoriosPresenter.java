/*
 * Opens the reports home with every menu and, on a menu choice, opens that menu's presenter with
 * the same application and backend. The home keeps no state of its own beyond the backend it
 * passes on.
 */
package br.gov.alnovex.report;

import br.gov.alnovex.report.administracao.MenuAdministracaoRelatoriosPresenter;
import br.gov.alnovex.report.menus.RelatoriosMenuConsolidadoPresenter;
import br.gov.alnovex.report.menus.RelatoriosMenuProducaoPresenter;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.performer.faces.PeFacesApplication;
import com.triplice.seriet10.passiveview.Presenter;

import java.util.Arrays;

/** The reports home: one icon per menu (administration, consolidated reports, production reports). */
public class RelatoriosPresenter extends Presenter<RelatoriosView> {

    private final ReportBackend backend;

    public RelatoriosPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app);
        this.backend = backend;
    }

    public void open() {
        // Arrays.asList over values() offers all three menus in their declaration order, so a new
        // Menus constant shows up here without further change.
        show(new RelatoriosViewImpl(app, this), new RelatoriosViewParameters(Arrays.asList(RelatoriosViewParameters.Menus.values())));
    }

    /**
     * Each choice builds a fresh presenter, so nothing carries over between visits. A constant
     * with no case opens nothing, and a null menu makes the switch throw NullPointerException.
     */
    public void goToMenu(RelatoriosViewParameters.Menus menu) {
        switch (menu) {
        case ADMINISTRACAO:
            new MenuAdministracaoRelatoriosPresenter(app, backend).open();
            break;
        case CONSOLIDADOS:
            new RelatoriosMenuConsolidadoPresenter(app, backend).open();
            break;
        case PRODUCAO:
            new RelatoriosMenuProducaoPresenter(app, backend).open();
            break;
        }
    }

    /** The home is the bottom screen: there is nothing to go back to. */
    @Override
    public void goBack(boolean reload) {
    }

}
