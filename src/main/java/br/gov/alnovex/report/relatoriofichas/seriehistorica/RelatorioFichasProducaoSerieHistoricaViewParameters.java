/*
 * Tunes the série histórica screen per ficha. The consolidated procedures ficha hides the INE,
 * equipe, professional, categoria and production type filters, and offers only the município and
 * unidade detail levels, defaulting to município. The zika ficha hides the detail level and starts
 * its year combos in 2016, not 2013.
 */
package br.gov.alnovex.report.relatoriofichas.seriehistorica;

import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe;
import br.gov.alnovex.report.relatoriofichas.BaseRelatorioFichasViewParameters;
import br.ufsc.bridge.pec.backend.ReportBackend;

import java.util.List;

/**
 * What the série histórica screen of a production ficha shows. The consolidated procedures are not
 * counted by team or professional; the zika ficha has no detail level and began in 2016.
 */
public class RelatorioFichasProducaoSerieHistoricaViewParameters extends BaseRelatorioFichasViewParameters {

    /**
     * Kept to pick the detail-level visibility, first year and help text.
     */
    private final PainelFichasQuadroTypes ficha;
    /**
     * True only for PROCEDIMENTO_CONSOLIDADO; every filter switch below reads it.
     */
    private final boolean consolidado;

    public RelatorioFichasProducaoSerieHistoricaViewParameters(ReportBackend backend, PainelFichasQuadroTypes ficha) {
        super(backend, ficha);
        this.ficha = ficha;
        this.consolidado = ficha == PainelFichasQuadroTypes.PROCEDIMENTO_CONSOLIDADO;
    }

    /**
     * Returns HTML, with accented letters as Unicode escapes and the ficha title in lower case.
     */
    public String getTextHelper() {
        return "Este relat\u00f3rio apresenta, m\u00eas a m\u00eas, a produ\u00e7\u00e3o registrada no per\u00edodo escolhido."
                + "<br><br><i><b>Fonte de informa\u00e7\u00e3o</b>: Ficha de " + ficha.getTitle().toLowerCase() + ".</i>";
    }

    @Override
    public boolean isFiltraIne() {
        return !consolidado;
    }

    /**
     * Follows the INE switch, so equipe and INE always show or hide together.
     */
    public boolean isFiltraEquipe() {
        return isFiltraIne();
    }

    @Override
    public boolean isFiltraProfissional() {
        return !consolidado;
    }

    public boolean isFiltraCategoriaProfissional() {
        return !consolidado;
    }

    /**
     * The consolidated ficha offers only the two coarser levels; any other ficha gets every
     * NivelDetalhe value.
     */
    public List<NivelDetalhe> getNiveisDetalhe() {
        return consolidado ? List.of(NivelDetalhe.MUNICIPIO, NivelDetalhe.UNIDADE_SAUDE) : List.of(NivelDetalhe.values());
    }

    public boolean isNiveisDetalheVisible() {
        return ficha != PainelFichasQuadroTypes.COMPLEMENTAR_ZIKA;
    }

    /**
     * Each default is one of the levels getNiveisDetalhe offers for the same ficha.
     */
    public NivelDetalhe getNiveisDetalheDefaultValue() {
        return consolidado ? NivelDetalhe.MUNICIPIO : NivelDetalhe.UNIDADE_SAUDE;
    }

    @Override
    public boolean isVisibleTipoProducao() {
        return !consolidado;
    }

    /** First year offered in the period combos. */
    public Integer getAnoInicial() {
        return ficha == PainelFichasQuadroTypes.COMPLEMENTAR_ZIKA ? 2016 : 2013;
    }
}
