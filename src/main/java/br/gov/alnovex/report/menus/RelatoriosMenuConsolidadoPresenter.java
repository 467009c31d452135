/*
 * Shows the consolidated reports menu with one tile per Menus constant and, when a tile is picked,
 * opens a new presenter of that report on the same application and backend. The menu presenter
 * keeps no state beyond the backend it passes on.
 */
package br.gov.alnovex.report.menus;

import br.gov.alnovex.report.consolidado.cadastro.RelatorioConsolidadoPresenter;
import br.gov.alnovex.report.menu.RelatoriosMenuConsolidadoViewImpl;
import br.gov.alnovex.report.relatoriofichas.cadastrodomiciliar.RelatorioFichaCadastroDomiciliarPresenter;
import br.gov.alnovex.report.relatoriofichas.cadastroindividual.RelatorioFichaCadastroIndividualPresenter;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.performer.faces.PeFacesApplication;
import com.triplice.seriet10.passiveview.Presenter;

import java.util.Arrays;

/** Menu of the consolidated reports: cadastro domiciliar, cadastro individual and situação do território. */
public class RelatoriosMenuConsolidadoPresenter extends Presenter<RelatoriosMenuConsolidadoView> {

    private final ReportBackend backend;

    public RelatoriosMenuConsolidadoPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app);
        this.backend = backend;
    }

    public void open() {
        // Tiles come from Menus.values() in declaration order, so a new constant shows up as a
        // tile without further change here.
        show(new RelatoriosMenuConsolidadoViewImpl(app, this),
                new RelatoriosMenuConsolidadoViewParameters(Arrays.asList(RelatoriosMenuConsolidadoViewParameters.Menus.values())));
    }

    public void goToMenu(RelatoriosMenuConsolidadoViewParameters.Menus menu) {
        // Each pick builds a fresh presenter and opens it; a constant with no case falls through
        // the switch and the click does nothing.
        switch (menu) {
        case CADASTRO_DOMICILIAR:
            new RelatorioFichaCadastroDomiciliarPresenter(app, backend).open();
            break;
        case CADASTRO_INDIVIDUAL:
            new RelatorioFichaCadastroIndividualPresenter(app, backend).open();
            break;
        case SITUACAO_TERRITORIO:
            new RelatorioConsolidadoPresenter(app, backend).open();
            break;
        }
    }

}
