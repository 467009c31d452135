package br.gov.alnovex.report.typedcombos;

import br.gov.alnovex.report.common.api.relatorios.DimensaoProfissionalSearchDTO;

/** Profissional combo as its presenter sees it. */
public interface DimensaoProfissionalTypedComboView {

    /** Selects the row without firing VALUE_CHANGED. */
    void setValueSilently(DimensaoProfissionalSearchDTO dto);
}
