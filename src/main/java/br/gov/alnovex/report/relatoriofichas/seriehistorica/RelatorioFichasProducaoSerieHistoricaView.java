package br.gov.alnovex.report.relatoriofichas.seriehistorica;

import br.gov.alnovex.report.relatoriofichas.BaseRelatorioFichasView;

/** Production report of one ficha, month by month over a period. */
public interface RelatorioFichasProducaoSerieHistoricaView extends BaseRelatorioFichasView {

    /** Fills the period in; months are 1-based. */
    void setPeriodo(int mesInicial, int anoInicial, int mesFinal, int anoFinal);
}
