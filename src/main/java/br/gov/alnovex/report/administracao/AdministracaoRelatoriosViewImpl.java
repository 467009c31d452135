/*
 * Admin screen for report reprocessing. render builds a title, a rule and a vertical panel holding
 * an info message and action buttons. Under these come a status label and two panels, one for
 * report availability and one for processing stages. The mark-for-reprocessing button is added
 * only when EsusCommunConstants.IS_APP_TREINAMENTO is set; the force-processing button is always
 * added. Both buttons hand their work to the presenter. The presenter-facing update methods write
 * into the label and panels created in createPanel, so render must run first.
 * updateScheduleStatusProcessamento runs a repeating timer that polls presenter.notifyByTimer
 * until it is told the work is done. The header gets a help button with PROCESSAR_LABEL_TEXT.
 */
package br.gov.alnovex.report.administracao;

import br.gov.braretro.presentation.api.EsusViewParameters;
import br.gov.braretro.presentation.api.behavior.HasHeaderRightWidget;
import br.gov.braretro.view.impl.ErpBaseViewImpl;
import br.gov.braretro.view.impl.enums.style.EsusButton;
import br.gov.braretro.view.impl.enums.style.EsusFonte;
import br.gov.braretro.view.impl.utils.notification.EsusMessages;
import br.gov.braretro.view.impl.widget.frame.LinhaHorizontal;
import br.gov.braretro.view.impl.widget.info.MessagePanel;
import br.gov.alnovex.report.common.api.processamento.DadosProcessamentoRelatorioDTO;
import br.gov.alnovex.report.common.api.processamento.FlowMonitoring;
import br.gov.bradebex.esus.constants.EsusCommunConstants;
import br.gov.bradebex.esus.fonte.Fonte;
import br.gov.bradebex.esus.widgets.HelpButton;
import br.gov.bradebex.esus.widgets.HelpPanel;
import br.gov.bradebex.esus.widgets.button.CssButton;
import br.gov.bradebex.esus.widgets.button.CssButtonColor;

import com.performer.core.IPeEventListener;
import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeButton;
import com.performer.faces.PeFacesApplication;
import com.performer.faces.PeLabel;
import com.performer.faces.PeWidget;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.layouts.PeVerticalLayout;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;
import com.performer.faces.util.PeTimerTask;
import com.triplice.seriet10.common.business.exceptions.T10Exception;

public class AdministracaoRelatoriosViewImpl extends ErpBaseViewImpl<AdministracaoRelatoriosPresenter, EsusViewParameters> implements AdministracaoRelatoriosView, HasHeaderRightWidget {

    /**
     * Text of the info message shown at the top of the panel.
     */
    private static final String ADMINSTADOR_LABEL_TEXT = "Os relatórios são atualizados automaticamente com a produção diária sempre a meia-noite. "
            + "Este processo pode ser realizado a qualquer momento, para isso é preciso acessar a tela de controle de envio de fichas e clicar em gerar.";

    /**
     * Shown only in the header help panel.
     */
    private static final String PROCESSAR_LABEL_TEXT = "Este processo limpa os indicadores dos relatórios de todas as UBS e marca para que sejam reprocessados"
            + " no próximo ciclo de processamento, que se dá automaticamente à meia-noite."
            + " Você pode forçar o processamento manualmente, mas isso não fará os relatórios serem atualizados com a produção diária.";

    private static final String MARCAR_REPROCESSAMENTO_BUTTON_TEXT = "Marcar para reprocessamento";

    private static final String PROCESSAR_BUTTON_TEXT = "Forçar o processamento";

    private static final String PROCESSAR_TITTLE = "REPROCESSAMENTO DE RELATÓRIOS";

    /**
     * Created in createPanel. It is cleared when force-processing is clicked and rewritten by
     * setLabelMarcarReprocessamento.
     */
    private PeLabel statusLabel;

    /**
     * Receives stage updates from updateProcessoStateEtapaPaginas.
     */
    private PanelEtapaProcessamento pnlEtapaProcessamento;

    /**
     * Receives availability updates from updateProcessoStateEtapaPaginas.
     */
    private PanelDisponibilidadesRelatorios pnlDisponibilidadesRelatorios;

    /**
     * Non-null only while polling is active. The null check in updateScheduleStatusProcessamento
     * relies on this so that only one timer runs at a time.
     */
    private PeTimerTask timer;

    public AdministracaoRelatoriosViewImpl(PeFacesApplication app, AdministracaoRelatoriosPresenter presenter) {
        super(app, presenter);
    }

    @Override
    public void render(EsusViewParameters param) throws T10Exception {
        // The base render runs before this view adds its own layout.
        super.render(param);

        PeVerticalLayout layout = new PeVerticalLayout(this);
        layout.setMargin(new int[] { 20 });

        renderTittle(layout);

        PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
        data.marginTop = 10;
        // The rule fills the width and sits 10 below the title.
        layout.add(new LinhaHorizontal(), data);

        layout.add(createPanel(), new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL));

    }

    private PeVerticalPanel createPanel() {
        PeVerticalPanel panel = new PeVerticalPanel();

        PeVerticalData data = new PeVerticalData();
        data.horizontalAlignment = PeHorizontalAlignment.FILL;
        data.marginTop = 20;
        panel.add(createMessagePanel(), data);

        // This button is shown only when the training flag is set. The block's data1 goes out of
        // scope, so the next data1 declaration is a separate variable.
        if (EsusCommunConstants.IS_APP_TREINAMENTO) {
            PeVerticalData data1 = new PeVerticalData();
            data1.horizontalAlignment = PeHorizontalAlignment.CENTER;
            data1.verticalAlignment = PeVerticalAlignment.FILL;
            data1.marginTop = 20;

            panel.add(createMarcarReprocessamentoButton(), data1);
        }

        PeVerticalData data1 = new PeVerticalData();
        data1.horizontalAlignment = PeHorizontalAlignment.CENTER;
        data1.verticalAlignment = PeVerticalAlignment.FILL;
        data1.marginTop = 20;

        panel.add(createProcessarButton(), data1);

        PeVerticalData data2 = new PeVerticalData();
        data2.horizontalAlignment = PeHorizontalAlignment.CENTER;
        data2.verticalAlignment = PeVerticalAlignment.FILL;
        data2.marginTop = 20;
        data2.marginBottom = 20;
        // The status label's slot has a fixed height of 40 with 20 above and below.
        data2.height = 40;

        // Starts empty; text appears only once a mark date is reported.
        statusLabel = new PeLabel("", EsusFonte.LATO_12_333333);
        panel.add(statusLabel, data2);

        PeVerticalData data3 = new PeVerticalData();
        data3.horizontalAlignment = PeHorizontalAlignment.LEFT;
        data3.verticalAlignment = PeVerticalAlignment.FILL;
        data3.marginLeft = 15;
        data3.marginTop = 20;

        PeLabel disponibilidadeLabel = new PeLabel("Disponibilidade dos relatórios");
        disponibilidadeLabel.setFont(Fonte.LATO_16_4299FF);
        panel.add(disponibilidadeLabel, data3);

        PeVerticalData data4 = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
        data4.marginTop = 10;
        panel.add(new LinhaHorizontal(), data4);

        PeVerticalData data5 = new PeVerticalData();
        data5.horizontalAlignment = PeHorizontalAlignment.LEFT;
        data5.marginLeft = 20;
        data5.marginTop = 10;
        data5.marginBottom = 10;

        // Stored in a field so updateProcessoStateEtapaPaginas can reach it after render.
        pnlDisponibilidadesRelatorios = new PanelDisponibilidadesRelatorios();
        panel.add(pnlDisponibilidadesRelatorios, data5);

        PeVerticalData data6 = new PeVerticalData();
        data6.horizontalAlignment = PeHorizontalAlignment.LEFT;
        data6.verticalAlignment = PeVerticalAlignment.FILL;
        data6.marginLeft = 15;
        data6.marginTop = 20;

        PeLabel processosLabel = new PeLabel("Processos");
        processosLabel.setFont(Fonte.LATO_16_4299FF);
        panel.add(processosLabel, data6);

        PeVerticalData data7 = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
        data7.marginTop = 10;
        data7.marginBottom = 10;
        panel.add(new LinhaHorizontal(), data7);

        PeVerticalData data8 = new PeVerticalData();
        data8.horizontalAlignment = PeHorizontalAlignment.FILL;
        data8.marginRight = 2;
        data8.marginBottom = 2;

        // Stored in a field for the same reason as the availability panel.
        pnlEtapaProcessamento = new PanelEtapaProcessamento();
        panel.add(pnlEtapaProcessamento, data8);

        return panel;
    }

    private void renderTittle(PeVerticalLayout layout) {

        PeVerticalData data = new PeVerticalData();
        data.horizontalAlignment = PeHorizontalAlignment.LEFT;
        data.verticalAlignment = PeVerticalAlignment.FILL;
        data.marginLeft = 15;
        data.marginTop = 20;

        PeLabel tittleLabel = new PeLabel(PROCESSAR_TITTLE);
        tittleLabel.setFont(Fonte.LATO_16_4299FF);
        layout.add(tittleLabel, data);
    }

    private PeWidget<?> createMessagePanel() {
        MessagePanel panel = new MessagePanel();
        panel.setMessage(MessagePanel.TypeMessage.INFO, false, ADMINSTADOR_LABEL_TEXT);

        return panel;
    }

    private PeWidget<?> createMarcarReprocessamentoButton() {
        CssButton.Attributes buttonAttrs = new CssButton.Attributes();
        buttonAttrs.setCor(CssButtonColor.AZUL);
        buttonAttrs.setText(MARCAR_REPROCESSAMENTO_BUTTON_TEXT);
        // The delegate finds the private handler by the name in this string, so renaming the
        // method breaks the click.
        buttonAttrs.setEventListener(PeButton.CLICK, new PeDelegate(this, "handleMarcarReprocessamentoEvent"));
        buttonAttrs.setHeight(35);
        buttonAttrs.setWidth(250);
        return new CssButton(buttonAttrs);
    }

    private PeWidget<?> createProcessarButton() {
        CssButton.Attributes buttonAttrs = new CssButton.Attributes();
        buttonAttrs.setCor(CssButtonColor.AZUL);
        buttonAttrs.setText(PROCESSAR_BUTTON_TEXT);
        // As above, this string must match handleProcessarEvent.
        buttonAttrs.setEventListener(PeButton.CLICK, new PeDelegate(this, "handleProcessarEvent"));
        buttonAttrs.setHeight(35);
        buttonAttrs.setWidth(250);
        return new CssButton(buttonAttrs);
    }

    /**
     * When not done, the first call makes a timer that calls presenter.notifyByTimer with a repeat
     * period of 1000. Later not-done calls see the existing timer and do nothing. When done, it
     * calls notifyByTimer once more, then destroys any timer.
     */
    public void updateScheduleStatusProcessamento(String statusMessage, boolean done) {

        if (!done) {

            if (timer == null) {
                timer = new PeTimerTask(this) {

                    private static final long serialVersionUID = 1L;

                    @Override
                    public void run() {
                        presenter.notifyByTimer();
                    }

                };

                timer.scheduleRepeating(1000);
            }
        } else {
            // This last notification runs even if no timer was ever started.
            presenter.notifyByTimer();
            if (timer != null) {
                timer.destroy();
                // Resetting to null lets a later not-done call start a fresh timer.
                timer = null;
            }

        }
    }

    private void handleMarcarReprocessamentoEvent(PeEventObject event) {
        // The reprocessing call happens only after the user confirms in a yes/no dialog.
        EsusMessages.confirmDialog("Confirmação",
                "Essa funcionalidade irá apagar toda a base de dados de relatórios para que essa seja reprocessada, "
                        + "e isso pode demorar muito tempo se a sua base de dados for grande.<br/><br/> Está ciente disso e deseja marcar para reprocessamento mesmo assim?",
                new EsusButton[] { EsusButton.SIM, EsusButton.NAO }, new IPeEventListener() {
                    @Override
                    public void handleEvent(final PeEventObject event) {
                        // The clicked button is found by comparing its caption text with the SIM
                        // caption. Any other button does nothing.
                        if (event.getObject("clicked").toString().equals(EsusButton.SIM.getCaption())) {
                            presenter.marcarRelatoriosReprocessamento();
                        }
                    }
                });
    }

    private void handleProcessarEvent(PeEventObject event) {
        // Clears any old "marked for reprocessing" text before processing starts.
        statusLabel.setHtml("");
        presenter.processar();
    }

    public void setLabelMarcarReprocessamento(DadosProcessamentoRelatorioDTO dadosProcessamentoRelatorioDTO) {

        // A null DTO leaves the label as it is.
        if (dadosProcessamentoRelatorioDTO != null) {

            // The text is shown only when a mark date exists and there is no completion date. The
            // format reads the same date argument five times, as day/month/year then hour:minute.
            if (dadosProcessamentoRelatorioDTO.getDataMarcaProcessamento() != null && dadosProcessamentoRelatorioDTO.getDataProcessamentoConclusao() == null) {
                statusLabel.setHtml(String.format("Marcado para reprocessamento em %1$td/%1$tm/%1$tY às %1$tH:%1$tM.", dadosProcessamentoRelatorioDTO.getDataMarcaProcessamento()));
            } else {
                statusLabel.setHtml("");
            }
        }
    }

    public void updateProcessoStateEtapaPaginas(final DadosProcessamentoRelatorioDTO dadosProcessamentoRelatorioDTO, FlowMonitoring flowMonitoring) {
        // Both panels get the same DTO and monitoring object, the stage panel first.
        pnlEtapaProcessamento.updateProcessoStateEtapaPaginas(dadosProcessamentoRelatorioDTO, flowMonitoring);
        pnlDisponibilidadesRelatorios.updateProcessoStateEtapaPaginas(dadosProcessamentoRelatorioDTO, flowMonitoring);
    }

    @Override
    public PeWidget<?> getHeaderRightWidget() {
        // Each call builds a new help button around the reprocessing explanation text.
        return new HelpButton(new HelpPanel(AdministracaoRelatoriosViewImpl.PROCESSAR_LABEL_TEXT));
    }
}
