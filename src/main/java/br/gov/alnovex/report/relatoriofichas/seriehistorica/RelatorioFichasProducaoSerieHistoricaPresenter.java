/*
 * Validates and describes month-by-month production requests for one ficha, with the shared flow
 * left to the inherited presenter. open builds the screen parameters and calls abrir with the
 * default production type. validar collects per-field errors: each missing date gets its own
 * entry, order and the month cap are checked only when both dates exist, and a detail level is
 * required only when that filter applies. descrever writes the period, detail level and CBO group
 * as label/text pairs, and changeValueTipoPeriodo fills in a period ending last month.
 */
package br.gov.alnovex.report.relatoriofichas.seriehistorica;

import br.gov.alnovex.report.common.api.configuracao.QuadrosMesHelper;
import br.gov.alnovex.report.common.api.painelquadrosfichas.MRelatorioProducaoSerieHistoricaSeletor;
import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioProducaoSerieHistoricaSeletor;
import br.gov.alnovex.report.relatoriofichas.AbstractRelatorioFichasPresenter;
import br.gov.alnovex.report.relatoriofichas.analitico.RelatorioFichasProducaoAnaliticoPresenter;
import br.gov.alnovex.report.select.relatoriofichas.view.RelatorioFichasProducaoSerieHistoricaViewImpl;
import br.ufsc.bridge.pec.backend.ReportBackend;
import br.ufsc.bridge.pec.backend.module.relatorio.model.QuadroMesesFatorDTO;

import com.performer.faces.PeFacesApplication;
import com.triplice.seriet10.common.business.exceptions.fields.T10InvalidFieldValueException;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Presenter of a production ficha's report month by month: a request needs a start and an end
 * month, in order and within the months the print settings allow, and a detail level when one is
 * offered.
 */
public class RelatorioFichasProducaoSerieHistoricaPresenter extends
        AbstractRelatorioFichasPresenter<RelatorioFichasProducaoSerieHistoricaView, RelatorioProducaoSerieHistoricaSeletor> {

    /**
     * Shortcut to the selector's metamodel, whose aliases key the error map.
     */
    private static final MRelatorioProducaoSerieHistoricaSeletor META = MRelatorioProducaoSerieHistoricaSeletor.meta;

    public RelatorioFichasProducaoSerieHistoricaPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app, backend);
    }

    /**
     * The parameters object serves both as the view's input and as the source of the default
     * production type.
     */
    public void open(PainelFichasQuadroTypes ficha) {
        RelatorioFichasProducaoSerieHistoricaViewParameters params = new RelatorioFichasProducaoSerieHistoricaViewParameters(backend, ficha);
        abrir(ficha, new RelatorioFichasProducaoSerieHistoricaViewImpl(app, this), params, params.getTipoProducaoDefaultValue());
    }

    /** Fills the period in with the given number of months, ending last month. */
    public void changeValueTipoPeriodo(Integer meses) {
        // Ends at the month before the current one; YearMonth handles the year rollover, so in
        // January the end is December of the prior year.
        YearMonth fim = YearMonth.now().minusMonths(1);
        // Expects meses of 1 or more: with 12, the start is 11 months before the end, giving 12
        // months inclusive.
        YearMonth inicio = fim.minusMonths(meses - 1);
        view.setPeriodo(inicio.getMonthValue(), inicio.getYear(), fim.getMonthValue(), fim.getYear());
    }

    /** Opens the analytic model of the same ficha. */
    public void goToAnalirico() {
        // Reuses the inherited ficha this screen was opened with.
        new RelatorioFichasProducaoAnaliticoPresenter(app, backend).open(ficha);
    }

    @Override
    protected Map<String, Exception> validar(RelatorioProducaoSerieHistoricaSeletor seletor) {
        Map<String, Exception> erros = new LinkedHashMap<>();
        Date inicio = seletor.getPeriodo() == null ? null : seletor.getPeriodo().getDateInicial();
        Date fim = seletor.getPeriodo() == null ? null : seletor.getPeriodo().getDateFinal();
        // Each missing date is keyed to its own subfield alias, so both can be flagged at once.
        if (inicio == null) {
            erros.put(META.periodo().dateInicial.getAlias(),
                    new T10InvalidFieldValueException("Período inicial", "Informe o mês e o ano do período inicial."));
        }
        if (fim == null) {
            erros.put(META.periodo().dateFinal.getAlias(),
                    new T10InvalidFieldValueException("Período final", "Informe o mês e o ano do período final."));
        }
        // Range checks run only when both dates exist, so a missing date never also reports an
        // order error.
        if (inicio != null && fim != null) {
            int meses = contarMeses(inicio, fim);
            QuadroMesesFatorDTO fator = getFator();
            // Fewer than one month means the start comes after the end; the cap is checked only
            // once the order is valid.
            if (meses < 1) {
                erros.put(META.periodo().getAlias(),
                        new T10InvalidFieldValueException("Período", "O período inicial deve vir antes do final."));
            } else if (Boolean.TRUE.equals(fator.getControlePeriodo())
                    && meses > QuadrosMesHelper.calcMeses(fator.getFator(), 1)) {
                // The cap is what QuadrosMesHelper.calcMeses gives for the factor and one group,
                // and it applies only when period control is on.
                erros.put(META.periodo().getAlias(), new T10InvalidFieldValueException("Período", String.format(
                        "A configuração de impressão deste relatório permite um período de no máximo %d meses.",
                        QuadrosMesHelper.calcMeses(fator.getFator(), 1))));
            }
        }
        // The detail level is required only when the selector says that filter applies.
        if (seletor.isFiltraNivelDetalhe() && seletor.getNivelDetalhe() == null) {
            erros.put(META.nivelDetalhe.getAlias(),
                    new T10InvalidFieldValueException("Nível de detalhe", "Informe o nível de detalhe."));
        }
        return erros;
    }

    @Override
    protected void descrever(RelatorioProducaoSerieHistoricaSeletor seletor, Map<String, String> campos) {
        // Reads both period dates without null checks, so it relies on the period being set.
        SimpleDateFormat mesAno = new SimpleDateFormat("MM/yyyy");
        campos.put("Período", mesAno.format(seletor.getPeriodo().getDateInicial()) + " a "
                + mesAno.format(seletor.getPeriodo().getDateFinal()));
        if (seletor.isFiltraNivelDetalhe() && seletor.getNivelDetalhe() != null) {
            campos.put("Nível de detalhe", seletor.getNivelDetalhe().toString());
        }
        // The CBO group description goes through the inherited adicionar.
        adicionar(campos, "Categoria profissional", seletor.getGrupoCboDescricao());
    }
}
