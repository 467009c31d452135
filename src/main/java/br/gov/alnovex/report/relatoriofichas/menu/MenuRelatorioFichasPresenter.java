/*
 * Shows the menu of consolidated ficha reports and, when an entry is picked, builds a new
 * presenter for that report and opens it. The backend passed in is only handed on to those
 * presenters.
 */
package br.gov.alnovex.report.relatoriofichas.menu;

import br.gov.alnovex.report.relatoriofichas.cadastrodomiciliar.RelatorioFichaCadastroDomiciliarPresenter;
import br.gov.alnovex.report.relatoriofichas.cadastroindividual.RelatorioFichaCadastroIndividualPresenter;
import br.gov.alnovex.report.select.relatoriofichas.menu.MenuRelatorioFichasViewImpl;
import br.gov.bradebex.esus.extension.interfaces.MenuOption;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.performer.faces.PeFacesApplication;
import com.triplice.seriet10.passiveview.Presenter;

/** Menu of the consolidated ficha reports: each entry opens its report. */
public class MenuRelatorioFichasPresenter extends Presenter<MenuRelatorioFichasView> {

    /**
     * Kept only so each report presenter built from the menu gets the same backend.
     */
    private final ReportBackend backend;

    public MenuRelatorioFichasPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app);
        this.backend = backend;
    }

    public void open() {
        show(new MenuRelatorioFichasViewImpl(app, this), new MenuRelatorioFichasViewParameters());
    }

    /**
     * Each pick builds a fresh presenter, so no state carries over between openings of a report.
     */
    public void abrirRelatorio(MenuOption option) {
        // The option must be a Ficha value; any other MenuOption fails the cast.
        switch ((MenuRelatorioFichasViewParameters.Ficha) option) {
        case CADASTRO_DOMICILIAR:
            new RelatorioFichaCadastroDomiciliarPresenter(app, backend).open();
            break;
        case CADASTRO_INDIVIDUAL:
            new RelatorioFichaCadastroIndividualPresenter(app, backend).open();
            break;
        }
    }

    /** The menu is a bottom screen, as the home is: there is nothing to go back to. */
    @Override
    public void goBack(boolean reload) {
    }
}
