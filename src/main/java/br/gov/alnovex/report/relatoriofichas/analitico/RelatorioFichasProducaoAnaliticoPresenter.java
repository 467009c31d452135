/*
 * Checks an analytic report request and, when it passes, has the backend build a PDF that the view
 * downloads. open stores the ficha and its group titles before showing the view, and
 * printRelatorio reads both later, so open must run first. The request needs both period dates in
 * order, and groups × months must stay within the ficha's print factor; any failure goes back to
 * the view keyed by the period field's alias.
 */
package br.gov.alnovex.report.relatoriofichas.analitico;

import br.gov.alnovex.report.AbstractRelatorioPresenter;
import br.gov.alnovex.report.common.api.painelquadrosfichas.MRelatorioFichaSeletor;
import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioFichaSeletor;
import br.gov.alnovex.report.relatoriofichas.AbstractRelatorioFichasPresenter;
import br.gov.alnovex.report.select.relatoriofichas.view.RelatorioFichasProducaoAnaliticoViewImpl;
import br.ufsc.bridge.pec.backend.ReportBackend;
import br.ufsc.bridge.pec.backend.module.relatorio.model.QuadroMesesFatorDTO;

import com.performer.faces.PeFacesApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Presenter of the analytic model of a production ficha: a request over a period, in order, whose
 * groups × months stay within the print settings, gives its PDF at once.
 */
public class RelatorioFichasProducaoAnaliticoPresenter extends AbstractRelatorioPresenter<RelatorioFichaSeletor> {

    /**
     * Ficha whose print factor and title printRelatorio uses; only open sets it.
     */
    private PainelFichasQuadroTypes ficha;
    /**
     * Holds the group key to title map that turns the selected keys into readable names in the
     * PDF.
     */
    private RelatorioFichasProducaoAnaliticoViewParameters params;

    public RelatorioFichasProducaoAnaliticoPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app, backend);
    }

    public void open(PainelFichasQuadroTypes ficha) {
        this.ficha = ficha;
        params = new RelatorioFichasProducaoAnaliticoViewParameters(ficha);
        show(new RelatorioFichasProducaoAnaliticoViewImpl(app, this), params);
    }

    @Override
    public void printRelatorio(RelatorioFichaSeletor seletor) {
        Date inicio = seletor.getPeriodo() == null ? null : seletor.getPeriodo().getDateInicial();
        Date fim = seletor.getPeriodo() == null ? null : seletor.getPeriodo().getDateFinal();
        // A missing group list counts as empty, so with group control on the product below is zero
        // and passes.
        List<String> quadros = seletor.getQuadros() == null ? List.of() : seletor.getQuadros();
        String aliasPeriodo = MRelatorioFichaSeletor.meta.periodo().getAlias();
        Map<String, Exception> erros = new LinkedHashMap<>();
        if (inicio == null || fim == null) {
            erros.put(aliasPeriodo, new Exception("Informe as datas inicial e final."));
        } else if (fim.before(inicio)) {
            erros.put(aliasPeriodo, new Exception("A data inicial deve vir antes da final."));
        } else {
            QuadroMesesFatorDTO fator = backend.getQuadrosMesesFator().get(ficha.getId());
            int meses = AbstractRelatorioFichasPresenter.contarMeses(inicio, fim);
            // Each uncontrolled term counts as 1. With both controls on, 3 groups and contarMeses
            // giving 4 make 3 × 4 = 12, which exceeds a factor of 10 and fails; with group control
            // off, 1 × 4 = 4 passes.
            if ((Boolean.TRUE.equals(fator.getControleQuadros()) ? quadros.size() : 1)
                    * (Boolean.TRUE.equals(fator.getControlePeriodo()) ? meses : 1) > fator.getFator()) {
                erros.put(aliasPeriodo, new Exception(String.format("A configuração de impressão deste relatório permite "
                        + "no máximo %d (grupos de informação × meses do período).", fator.getFator())));
            }
        }
        if (erros.isEmpty()) {
            // Created per call, since SimpleDateFormat is not thread-safe.
            SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
            // The PDF gets three lines: the ficha title plus " - Analítico", the period in
            // dd/MM/yyyy, and the chosen group titles joined by ", " in selection order.
            view.downloadReport(backend.gerarPdf(List.of(ficha.getTitle() + " - Analítico",
                    "Período: " + data.format(inicio) + " a " + data.format(fim),
                    "Grupos de informação: " + quadros.stream().map(params.getQuadros()::get).collect(Collectors.joining(", ")))));
        } else {
            view.notificaFieldsErros(erros, null);
        }
        // Runs on both branches, after either the download or the error notice.
        view.disableLooadingButtons();
    }
}
