package br.gov.alnovex.report.administracao;

import br.gov.alnovex.report.common.api.processamento.DadosProcessamentoRelatorioDTO;
import br.gov.alnovex.report.common.api.processamento.FlowMonitoring;
import br.gov.braretro.presentation.api.EsusViewParameters;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.performer.faces.PeFacesApplication;
import com.triplice.seriet10.passiveview.Presenter;

/** Report processing admin: shows the last run, forces a run and follows it, marks the reports for reprocessing. */
public class AdministracaoRelatoriosPresenter extends Presenter<AdministracaoRelatoriosView> {

    private final ReportBackend backend;

    /** True while the view polls a run under way. */
    private boolean acompanhando;

    public AdministracaoRelatoriosPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app);
        this.backend = backend;
    }

    /** The rendered view, showing the last run; follows it when one is under way. */
    public AdministracaoRelatoriosView createView() {
        // Rendered first: the view calls below go to the view this creates.
        render(new AdministracaoRelatoriosViewImpl(app, this), new EsusViewParameters());
        FlowMonitoring monitor = backend.getFlowMonitoring();
        DadosProcessamentoRelatorioDTO dados = backend.getDadosProcessamento();
        view.updateProcessoStateEtapaPaginas(dados, monitor);
        view.setLabelMarcarReprocessamento(dados);
        // A non-null monitor means a run is under way; null means none, so the screen opens
        // without polling.
        if (monitor != null) {
            acompanhar();
        }
        return view;
    }

    /**
     * Polling starts even if the run has already ended; the first tick then sees a null monitor
     * and stops it.
     */
    public void processar() {
        backend.processar();
        view.updateProcessoStateEtapaPaginas(backend.getDadosProcessamento(), backend.getFlowMonitoring());
        acompanhar();
    }

    /**
     * Marking changes the processing data, so both the state and the button label are redrawn.
     */
    public void marcarRelatoriosReprocessamento() {
        backend.marcarReprocessamento();
        DadosProcessamentoRelatorioDTO dados = backend.getDadosProcessamento();
        view.updateProcessoStateEtapaPaginas(dados, backend.getFlowMonitoring());
        view.setLabelMarcarReprocessamento(dados);
    }

    /**
     * Called every second while polling: shows the live run and, once it has ended, stops the polling. Stopping calls
     * back here at once; {@code acompanhando} is already false then, so that call only refreshes.
     */
    public void notifyByTimer() {
        FlowMonitoring monitor = backend.getFlowMonitoring();
        DadosProcessamentoRelatorioDTO dados = backend.getDadosProcessamento();
        view.updateProcessoStateEtapaPaginas(dados, monitor);
        // Runs only once per run: acompanhando is cleared before stopping the polling. The
        // callback that stopping causes then finds it false and only refreshes.
        if (acompanhando && monitor == null) {
            acompanhando = false;
            view.setLabelMarcarReprocessamento(dados);
            // Stopping comes last, after the label shows the finished run's data.
            view.updateScheduleStatusProcessamento("Processamento concluído.", true);
        }
    }

    private void acompanhar() {
        acompanhando = true;
        // acompanhando is set before the polling starts, so the first tick already knows a run is
        // being followed.
        view.updateScheduleStatusProcessamento("Processamento em andamento.", false);
    }

}
