/*
 * Adds the historical series' own attributes (detail level, production type, CBO group) to the
 * ficha request metamodel, so its meta exposes both sets.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import br.gov.alnovex.report.common.api.consolidado.TipoProducao;
import br.gov.braretro.common.databinding.MetaAttribute;

/**
 * Metamodel of RelatorioProducaoSerieHistoricaSeletor: the ficha request's attributes and its own.
 */
public class MRelatorioProducaoSerieHistoricaSeletor extends MRelatorioFichaSeletor {

    /**
     * Hides the superclass's meta; reach it through this class to get the extra attributes.
     */
    public static final MRelatorioProducaoSerieHistoricaSeletor meta = new MRelatorioProducaoSerieHistoricaSeletor();

    public final MetaAttribute<RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe> nivelDetalhe =
            new MetaAttribute<>("nivelDetalhe", RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe.class);
    public final MetaAttribute<TipoProducao> tipoProducao = new MetaAttribute<>("tipoProducao", TipoProducao.class);
    /**
     * The CBO group is bound as identifier and description strings, unlike the ficha's numeric
     * idDimCbo.
     */
    public final MetaAttribute<String> grupoCboIdentificador = new MetaAttribute<>("grupoCboIdentificador", String.class);
    public final MetaAttribute<String> grupoCboDescricao = new MetaAttribute<>("grupoCboDescricao", String.class);

    protected MRelatorioProducaoSerieHistoricaSeletor() {
    }
}
