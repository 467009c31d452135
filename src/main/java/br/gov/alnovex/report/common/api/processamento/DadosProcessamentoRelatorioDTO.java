/*
 * Mutable holder for the timestamps of the last processing run and the name of the step it stopped
 * in. Values go in through setters and come out through getters, with no logic in between. Every
 * field is null until set, and nothing orders the dates against each other. Date is mutable and
 * the getters return the stored instance, so a caller that changes a returned Date changes this
 * object.
 */
package br.gov.alnovex.report.common.api.processamento;

import java.util.Date;

/**
 * The last processing run of the reports: when it started and ended, when production and consolidated data were
 * processed, when the reports were marked for reprocessing, and the step a run stopped in when it did not finish.
 */
public class DadosProcessamentoRelatorioDTO {

    private Date dataInicioProcessamento;
    private Date dataProcessamentoConclusao;
    private Date dataProcessamentoProducao;
    private Date dataProcessamentoConsolidados;
    private Date dataMarcaProcessamento;
    /**
     * A plain name string, not a step object; null until set.
     */
    private String nomeEtapaInterrompida;

    public Date getDataInicioProcessamento() {
        return dataInicioProcessamento;
    }

    public void setDataInicioProcessamento(Date dataInicioProcessamento) {
        this.dataInicioProcessamento = dataInicioProcessamento;
    }

    public Date getDataProcessamentoConclusao() {
        return dataProcessamentoConclusao;
    }

    public void setDataProcessamentoConclusao(Date dataProcessamentoConclusao) {
        this.dataProcessamentoConclusao = dataProcessamentoConclusao;
    }

    public Date getDataProcessamentoProducao() {
        return dataProcessamentoProducao;
    }

    public void setDataProcessamentoProducao(Date dataProcessamentoProducao) {
        this.dataProcessamentoProducao = dataProcessamentoProducao;
    }

    public Date getDataProcessamentoConsolidados() {
        return dataProcessamentoConsolidados;
    }

    public void setDataProcessamentoConsolidados(Date dataProcessamentoConsolidados) {
        this.dataProcessamentoConsolidados = dataProcessamentoConsolidados;
    }

    public Date getDataMarcaProcessamento() {
        return dataMarcaProcessamento;
    }

    public void setDataMarcaProcessamento(Date dataMarcaProcessamento) {
        this.dataMarcaProcessamento = dataMarcaProcessamento;
    }

    public String getNomeEtapaInterrompida() {
        return nomeEtapaInterrompida;
    }

    public void setNomeEtapaInterrompida(String nomeEtapaInterrompida) {
        this.nomeEtapaInterrompida = nomeEtapaInterrompida;
    }

}
