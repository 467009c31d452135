// Stand-in for the backend's generated metamodel of QuadroMesesFatorDTO (br.ufsc.bridge): its bindable attributes.
package br.ufsc.bridge.pec.backend.module.relatorio.model;

import br.gov.braretro.common.databinding.MetaAttribute;

public class MQuadroMesesFatorDTO {

    public static final MQuadroMesesFatorDTO meta = new MQuadroMesesFatorDTO();

    public final MetaAttribute<Integer> numeroQuadros = new MetaAttribute<>("numeroQuadros", Integer.class);
    public final MetaAttribute<Integer> meses = new MetaAttribute<>("meses", Integer.class);
    public final MetaAttribute<Integer> fator = new MetaAttribute<>("fator", Integer.class);
}
