/*
 * Mutable pair of dates, each null until set, with no check that the start precedes the end;
 * getters return the stored Date instances themselves.
 */
package br.gov.alnovex.report.common.api.relatorios;

import java.util.Date;

/**
 * A period from dateInicial to dateFinal.
 */
public class DataPeriodoSeletor {

    private Date dateInicial;
    private Date dateFinal;

    public Date getDateInicial() {
        return dateInicial;
    }

    public void setDateInicial(Date dateInicial) {
        this.dateInicial = dateInicial;
    }

    public Date getDateFinal() {
        return dateFinal;
    }

    public void setDateFinal(Date dateFinal) {
        this.dateFinal = dateFinal;
    }

}
