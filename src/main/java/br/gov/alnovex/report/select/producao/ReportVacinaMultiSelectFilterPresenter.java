package br.gov.alnovex.report.select.producao;

import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.gov.bradebex.esus.dose.DoseSearchDTO;
import br.gov.bradebex.esus.estrategia.EstrategiaSearchDTO;
import br.gov.bradebex.esus.imunobiologico.ImunobiologicoSearchDTO;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.performer.util.StringUtils;

import java.util.function.Consumer;

/**
 * Chains the vacinação filter's combos: the chosen imunobiológico narrows the estratégias, and
 * imunobiológico plus estratégia narrow the doses.
 */
public class ReportVacinaMultiSelectFilterPresenter {

    private final ReportBackend backend;
    private String imunobiologico;
    private String estrategia;

    public ReportVacinaMultiSelectFilterPresenter(ReportBackend backend) {
        this.backend = backend;
    }

    public TypedComboPresenter<ImunobiologicoSearchDTO> getImunobiologicoSelectDtoTypedComboPresenter() {
        return (text, page, size) -> backend.findImunobiologicos(text, page, size);
    }

    public TypedComboPresenter<EstrategiaSearchDTO> getEstrategiaSelectDtoTypedComboPresenter() {
        // The lambda reads the field at each search, so the estratégias always follow the latest
        // imunobiológico.
        return (text, page, size) -> backend.findEstrategias(text, imunobiologico, page, size);
    }

    public TypedComboPresenter<DoseSearchDTO> getDoseSelectDtoTypedComboPresenter() {
        return (text, page, size) -> backend.findDoses(text, imunobiologico, estrategia, page, size);
    }

    /**
     * Keeps the imunobiológico (its combo code) and tells whether the estratégia combo has
     * anything to offer for it.
     */
    public void onImunobiologicoValueChanged(String value, Consumer<Boolean> enableEstrategia) {
        // A blank value becomes null, so no imunobiológico filter is sent. The estratégia is
        // cleared because the old one may not belong to the new imunobiológico.
        imunobiologico = StringUtils.isBlank(value) ? null : value;
        estrategia = null;
        // A one-row page is enough to learn whether anything exists, and with no imunobiológico
        // the backend is not called.
        enableEstrategia.accept(imunobiologico != null
                && backend.findEstrategias(null, imunobiologico, 0, 1).totalCount > 0);
    }

    /** Keeps the estratégia (its combo code) and tells whether the dose combo has anything to offer for it. */
    public void onEstrategiaValueChanged(String value, Consumer<Boolean> enableDose) {
        estrategia = StringUtils.isBlank(value) ? null : value;
        // The dose probe uses both current codes; with no estratégia the dose combo stays
        // disabled.
        enableDose.accept(estrategia != null
                && backend.findDoses(null, imunobiologico, estrategia, 0, 1).totalCount > 0);
    }
}
