/*
 * Names the bound attributes of a ficha report request, each with its type, so screens can bind
 * fields by name. The shared meta, or a subclass's own instance, is the one way these attributes
 * are reached.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import br.gov.alnovex.report.common.api.relatorios.MDataPeriodoSeletor;
import br.gov.braretro.common.databinding.MetaAttribute;

import java.util.List;

/**
 * Metamodel of RelatorioFichaSeletor: its bound attributes.
 */
public class MRelatorioFichaSeletor {

    /**
     * A parameterized type has no class literal, so the raw List class is cast to it; the element
     * type is never checked at runtime.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static final Class<List<Long>> LIST_OF_LONG = (Class) List.class;
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static final Class<List<String>> LIST_OF_STRING = (Class) List.class;

    /**
     * Shared instance; each subclass publishes its own meta, which holds these attributes as well.
     */
    public static final MRelatorioFichaSeletor meta = new MRelatorioFichaSeletor();

    public final MetaAttribute<Long> idDimMunicipio = new MetaAttribute<>("idDimMunicipio", Long.class);
    public final MetaAttribute<Long> idDimUnidadeSaude = new MetaAttribute<>("idDimUnidadeSaude", Long.class);
    public final MetaAttribute<Long> idDimEquipe = new MetaAttribute<>("idDimEquipe", Long.class);
    /**
     * The only dimension bound as a list, so a request can name several professionals, while the
     * others take a single id.
     */
    public final MetaAttribute<List<Long>> idDimProfissional = new MetaAttribute<>("idDimProfissional", LIST_OF_LONG);
    public final MetaAttribute<Long> idDimCbo = new MetaAttribute<>("idDimCbo", Long.class);
    /** The checked groups of information. */
    public final MetaAttribute<List<String>> quadros = new MetaAttribute<>("quadros", LIST_OF_STRING);

    private final MDataPeriodoSeletor periodo = new MDataPeriodoSeletor("periodo");

    /**
     * Not public: instances come from meta or from a subclass.
     */
    protected MRelatorioFichaSeletor() {
    }

    /** The period, whose dates are nested attributes ("periodo.dateInicial"). */
    public MDataPeriodoSeletor periodo() {
        return periodo;
    }
}
