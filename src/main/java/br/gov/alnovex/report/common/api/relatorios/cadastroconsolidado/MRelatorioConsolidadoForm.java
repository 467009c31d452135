/*
 * Exposes one shared instance, reachable only through meta because the constructor is private. Its
 * MetaAttribute fields name three Long properties of RelatorioConsolidadoForm for data binding.
 * The names are plain strings, so the compiler won't catch a mismatch if a form property is
 * renamed.
 */
package br.gov.alnovex.report.common.api.relatorios.cadastroconsolidado;

import br.gov.braretro.common.databinding.MetaAttribute;

/**
 * Metamodel of RelatorioConsolidadoForm: its bound attributes.
 */
public class MRelatorioConsolidadoForm {

    public static final MRelatorioConsolidadoForm meta = new MRelatorioConsolidadoForm();

    public final MetaAttribute<Long> idMunicipio = new MetaAttribute<>("idMunicipio", Long.class);
    public final MetaAttribute<Long> idUnidadeSaude = new MetaAttribute<>("idUnidadeSaude", Long.class);
    public final MetaAttribute<Long> idEquipe = new MetaAttribute<>("idEquipe", Long.class);

    private MRelatorioConsolidadoForm() {
    }
}
