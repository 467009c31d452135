/*
 * Opens the cadastro domiciliar e territorial report by handing its fixed ficha type and a new
 * screen to the inherited abrir, which does the rest of the setup.
 */
package br.gov.alnovex.report.relatoriofichas.cadastrodomiciliar;

import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.alnovex.report.relatoriofichas.BaseRelatorioFichasPresenter;
import br.gov.alnovex.report.select.relatoriofichas.view.RelatorioFichaCadastroDomiciliarViewImpl;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.performer.faces.PeFacesApplication;

/** Presenter of the cadastro domiciliar e territorial report. */
public class RelatorioFichaCadastroDomiciliarPresenter extends BaseRelatorioFichasPresenter {

    public RelatorioFichaCadastroDomiciliarPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app, backend);
    }

    public void open() {
        // The ficha type is fixed here, so this presenter always shows the CADASTRO_DOMICILIAR
        // report.
        abrir(PainelFichasQuadroTypes.CADASTRO_DOMICILIAR, new RelatorioFichaCadastroDomiciliarViewImpl(app, this));
    }
}
