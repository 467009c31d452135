package br.gov.alnovex.report.typedcombos;

import br.gov.alnovex.report.common.api.relatorios.DimensaoUnidadeSaudeSearchDTO;

/** Unidade de saúde combo as its presenter sees it. */
public interface DimensaoUnidadeSaudeTypedComboView {

    /** Selects the row without firing VALUE_CHANGED. */
    void setValueSilently(DimensaoUnidadeSaudeSearchDTO dto);
}
