package br.gov.alnovex.report.typedcombos;

import br.gov.alnovex.report.common.api.relatorios.DimensaoEquipeSearchDTO;

/** Equipe combo as its presenter sees it. */
public interface DimensaoEquipeTypedComboView {

    /** Selects the row without firing VALUE_CHANGED. */
    void setValueSilently(DimensaoEquipeSearchDTO dto);
}
