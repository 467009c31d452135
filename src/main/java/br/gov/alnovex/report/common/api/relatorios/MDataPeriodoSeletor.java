package br.gov.alnovex.report.common.api.relatorios;

import br.gov.braretro.common.databinding.MetaAttribute;

import java.util.Date;

/**
 * Metamodel of DataPeriodoSeletor. Nested under a prefix it is itself the attribute of the period and its dates'
 * aliases start with that prefix ("periodo.dateInicial"); {@link #meta} has none ("dateInicial").
 */
public class MDataPeriodoSeletor extends MetaAttribute<DataPeriodoSeletor> {

    /**
     * The shared instance for a DataPeriodoSeletor bound at the top level, with no prefix.
     */
    public static final MDataPeriodoSeletor meta = new MDataPeriodoSeletor("");

    public final MetaAttribute<Date> dateInicial;
    public final MetaAttribute<Date> dateFinal;

    public MDataPeriodoSeletor(String prefix) {
        super(prefix, DataPeriodoSeletor.class);
        // With prefix "periodo" the aliases become "periodo.dateInicial" and "periodo.dateFinal".
        // An empty prefix gets no leading dot.
        String path = prefix.isEmpty() ? "" : prefix + ".";
        this.dateInicial = new MetaAttribute<>(path + "dateInicial", Date.class);
        this.dateFinal = new MetaAttribute<>(path + "dateFinal", Date.class);
    }
}
