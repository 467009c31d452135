package br.gov.alnovex.report.typedcombos;

import br.gov.alnovex.report.common.api.relatorios.DimensaoMunicipioSearchDTO;

/** Município combo as its presenter sees it. */
public interface DimensaoMunicipioTypedComboView {

    /** Selects the row without firing VALUE_CHANGED. */
    void setValueSilently(DimensaoMunicipioSearchDTO dto);
}
