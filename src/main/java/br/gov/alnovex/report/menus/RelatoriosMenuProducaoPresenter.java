/*
 * Shows the production reports menu with one tile per Menus constant and opens the série histórica
 * report of whichever ficha is picked, on the same application and backend.
 */
package br.gov.alnovex.report.menus;

import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.alnovex.report.menu.RelatoriosMenuProducaoViewImpl;
import br.gov.alnovex.report.relatoriofichas.seriehistorica.RelatorioFichasProducaoSerieHistoricaPresenter;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.performer.faces.PeFacesApplication;
import com.triplice.seriet10.passiveview.Presenter;

import java.util.Arrays;

/** Menu of the production reports: each tile opens the série histórica report of its ficha. */
public class RelatoriosMenuProducaoPresenter extends Presenter<RelatoriosMenuProducaoView> {

    private final ReportBackend backend;

    public RelatoriosMenuProducaoPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app);
        this.backend = backend;
    }

    public void open() {
        show(new RelatoriosMenuProducaoViewImpl(app, this),
                new RelatoriosMenuProducaoViewParameters(Arrays.asList(RelatoriosMenuProducaoViewParameters.Menus.values())));
    }

    public void goToMenu(RelatoriosMenuProducaoViewParameters.Menus menu) {
        // The ficha is found by the tile's constant name, so every Menus constant must also exist
        // in PainelFichasQuadroTypes or valueOf throws IllegalArgumentException; e.g. the
        // VACINACAO tile opens PainelFichasQuadroTypes.VACINACAO.
        new RelatorioFichasProducaoSerieHistoricaPresenter(app, backend).open(PainelFichasQuadroTypes.valueOf(menu.name()));
    }

}
