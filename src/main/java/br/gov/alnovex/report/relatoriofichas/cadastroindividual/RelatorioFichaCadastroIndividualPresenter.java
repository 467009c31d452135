/*
 * Opens the cadastro individual report by handing its fixed ficha type and a new screen to the
 * inherited abrir, which does the rest of the setup.
 */
package br.gov.alnovex.report.relatoriofichas.cadastroindividual;

import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.alnovex.report.relatoriofichas.BaseRelatorioFichasPresenter;
import br.gov.alnovex.report.select.relatoriofichas.view.RelatorioFichaCadastroIndividualViewImpl;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.performer.faces.PeFacesApplication;

/** Presenter of the cadastro individual report. */
public class RelatorioFichaCadastroIndividualPresenter extends BaseRelatorioFichasPresenter {

    public RelatorioFichaCadastroIndividualPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app, backend);
    }

    public void open() {
        // The ficha type is fixed here, so this presenter always shows the CADASTRO_INDIVIDUAL
        // report.
        abrir(PainelFichasQuadroTypes.CADASTRO_INDIVIDUAL, new RelatorioFichaCadastroIndividualViewImpl(app, this));
    }
}
