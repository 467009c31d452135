package br.gov.alnovex.report.typedcombos;

import br.gov.alnovex.report.common.api.relatorios.DimensaoSearchDto;

/** Categoria profissional (CBO group) combo as its presenter sees it. */
public interface DimensaoGrupoCboTypedComboView {

    /** Selects the row without firing VALUE_CHANGED. */
    void setValueSilently(DimensaoSearchDto dto);
}
