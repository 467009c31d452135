/*
 * Builds the analytic report form: a period input and a collapsible check group of information
 * groups, both bound to the selector that the presenter's printRelatorio receives. The group
 * titles come from the view parameters, and the checked keys reach the presenter, which maps them
 * back to titles for the PDF.
 */
package br.gov.alnovex.report.select.relatoriofichas.view;

import br.gov.braretro.view.impl.enums.style.EsusFonte;
import br.gov.alnovex.report.AbstractRelatorioViewImpl;
import br.gov.alnovex.report.common.api.painelquadrosfichas.MRelatorioFichaSeletor;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioFichaSeletor;
import br.gov.alnovex.report.relatoriofichas.analitico.RelatorioFichasProducaoAnaliticoPresenter;
import br.gov.alnovex.report.relatoriofichas.analitico.RelatorioFichasProducaoAnaliticoViewParameters;
import br.gov.alnovex.report.select.relatoriofichas.QuadrosImpressaoCheckGroupInputCssAccordionPanel;
import br.gov.alnovex.report.select.relatoriofichas.ReportCssAccordionPanel;
import br.gov.alnovex.report.widgets.DataPeriodoInput;

import com.performer.faces.PeFacesApplication;
import com.performer.faces.PeLabel;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.layouts.PeVerticalLayout;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;
import com.triplice.seriet10.common.business.exceptions.T10Exception;

/**
 * Analytic model of a production ficha's report: the period and the groups of information to
 * print.
 */
public class RelatorioFichasProducaoAnaliticoViewImpl extends AbstractRelatorioViewImpl<RelatorioFichaSeletor,
        RelatorioFichasProducaoAnaliticoViewParameters, RelatorioFichasProducaoAnaliticoPresenter> {

    public RelatorioFichasProducaoAnaliticoViewImpl(PeFacesApplication app, RelatorioFichasProducaoAnaliticoPresenter presenter) {
        super(app, presenter);
    }

    @Override
    public void render(RelatorioFichasProducaoAnaliticoViewParameters param) throws T10Exception {
        // The base render runs first, before this form is laid out.
        super.render(param);

        PeVerticalLayout layout = new PeVerticalLayout(this);
        layout.setMargin(new int[] { 0, 190 });
        layout.setHorizontalAlignment(PeHorizontalAlignment.FILL);

        // One data object serves both the label and the input; its top margin is 10 when the label
        // is added and 1 when the input is.
        PeVerticalData dataPeriodo = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
        dataPeriodo.marginLeft = 30;
        dataPeriodo.marginRight = 30;
        dataPeriodo.marginTop = 10;
        layout.add(new PeLabel("Período \u263c", EsusFonte.LABEL), dataPeriodo);
        dataPeriodo.marginTop = 1;
        DataPeriodoInput periodo = new DataPeriodoInput();
        layout.add(periodo, dataPeriodo);
        // Binds the input to the selector's period, from which the presenter reads the start and
        // end dates.
        binder.bind(MRelatorioFichaSeletor.meta.periodo(), periodo);

        // Offers one check box per entry of the key to title map; the second argument is passed as
        // null.
        QuadrosImpressaoCheckGroupInputCssAccordionPanel quadros = new QuadrosImpressaoCheckGroupInputCssAccordionPanel(
                param.getQuadros(), null);
        ReportCssAccordionPanel accordion = new ReportCssAccordionPanel("Grupos de informação disponíveis para impressão");
        accordion.setContent(quadros, new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE));
        // The alias names this panel on the screen.
        accordion.setAlias("GruposDeInformação");
        PeVerticalData dataAccordion = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.TOP);
        dataAccordion.marginTop = 20;
        dataAccordion.marginBottom = 25;
        layout.add(accordion, dataAccordion);
        // Binds the checked group keys to the selector's quadros, the list the presenter counts
        // against the factor and turns back into titles.
        binder.bind(MRelatorioFichaSeletor.meta.quadros, quadros);
    }
}
