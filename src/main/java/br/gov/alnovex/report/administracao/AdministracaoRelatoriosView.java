package br.gov.alnovex.report.administracao;

import br.gov.alnovex.report.common.api.processamento.DadosProcessamentoRelatorioDTO;
import br.gov.alnovex.report.common.api.processamento.FlowMonitoring;

import com.triplice.seriet10.passiveview.View;

/** View of the report processing admin. */
public interface AdministracaoRelatoriosView extends View {

    /** Starts (done false) or ends (done true) the polling of {@code notifyByTimer}. */
    void updateScheduleStatusProcessamento(String statusMessage, boolean done);

    void setLabelMarcarReprocessamento(DadosProcessamentoRelatorioDTO dadosProcessamentoRelatorioDTO);

    /**
     * A null monitor stands for no run under way.
     */
    void updateProcessoStateEtapaPaginas(DadosProcessamentoRelatorioDTO dadosProcessamentoRelatorioDTO, FlowMonitoring flowMonitoring);

}
