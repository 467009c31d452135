/*
 * Serves a report's custom filters to the "Campo filtro" combo as a paged search by label, and
 * builds the presenter that looks up the values of whichever filter is chosen. The definitions are
 * copied once, at construction. find works only on that in-memory list and never calls the
 * backend. The backend is passed on to the value presenters this class creates. The ignored set is
 * replaced on each ignoreSeletorDefinitions call, so callers pass every already-added filter each
 * time.
 */
package br.gov.alnovex.report.typedcombos;

import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelector;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorCiap;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorCid;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoDinamica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoEstatica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoInFactDinamica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorProcedimento;
import br.gov.alnovex.report.select.producao.ReportVacinaMultiSelectFilterPresenter;
import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.triplice.seriet10.common.types.PageDTO;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Offers a report's custom filters in the "Campo filtro" combo, leaving out those already added,
 * and gives each filter kind the presenter its values are looked up with.
 */
@SuppressWarnings("rawtypes")
public class DynamicSelectorTypedComboPresenter implements TypedComboPresenter<DynamicSelector> {

    private final ReportBackend backend;
    private final List<DynamicSelector<?>> seletorDefinitions;
    /**
     * Starts empty, so every definition is offered until ignoreSeletorDefinitions is first called.
     * Membership is decided by the selectors' equals and hashCode.
     */
    private Set<DynamicSelector<?>> ignorados = new HashSet<>();

    public DynamicSelectorTypedComboPresenter(ReportBackend backend, List<DynamicSelector<?>> seletorDefinitions) {
        this.backend = backend;
        // List.copyOf keeps an unmodifiable snapshot, so later changes to the caller's list don't
        // reach the combo. It throws if the list or any element is null.
        this.seletorDefinitions = List.copyOf(seletorDefinitions);
    }

    /** Every filter the report offers, added or not. */
    public List<DynamicSelector<?>> getSeletorDefinitions() {
        return seletorDefinitions;
    }

    /** The combo leaves these filters out from now on (a copy is kept). */
    public void ignoreSeletorDefinitions(Set<DynamicSelector<?>> seletores) {
        // Replaces the set rather than adding to it: a filter missing from the new set is offered
        // again.
        ignorados = new HashSet<>(seletores);
    }

    @Override
    public PageDTO<DynamicSelector> find(String text, int page, int pageSize) {
        // text must not be null. After trimming, an empty search matches every label, since
        // contains("") is always true, and the match ignores case on both sides.
        String busca = text.trim().toLowerCase();
        List<DynamicSelector> encontrados = seletorDefinitions.stream()
                .filter(s -> !ignorados.contains(s) && s.getLabel().toLowerCase().contains(busca))
                .collect(Collectors.toList());
        // Clamping both ends keeps subList in range. With 12 matches and pageSize 5, page 2 gives
        // 10 to 12 (two items), page 3 gives 12 to 12 (an empty page), and the total reported
        // stays 12 in each case.
        int inicio = Math.min(page * pageSize, encontrados.size());
        int fim = Math.min(inicio + pageSize, encontrados.size());
        return new PageDTO<>(encontrados.subList(inicio, fim), encontrados.size());
    }

    /** The presenter of the filter's values; null for the kinds typed or picked without a lookup. */
    public TypedComboPresenter<?> getTypedComboPresenter(DynamicSelector<?> selector) {
        // The checks run in this order, and each call builds a new presenter. CID and CIAP filters
        // get the formatted dynamic-dimension lookup; all other kinds pass the selector's dimensão
        // unchanged where one is used.
        if (selector instanceof DynamicSelectorCid || selector instanceof DynamicSelectorCiap) {
            return new DimensaoDinamicaFormatadoTypedComboPresenter(backend, selector.getDimensao());
        } else if (selector instanceof DynamicSelectorDimenssaoEstatica || selector instanceof DynamicSelectorDimenssaoDinamica) {
            // Static and dynamic dimensions share DimensaoSearchDtoTypedComboPresenter, whose
            // getFirstPage lets the filter factory decide between check boxes and a combo.
            return new DimensaoSearchDtoTypedComboPresenter(backend, selector.getDimensao());
        } else if (selector instanceof DynamicSelectorDimenssaoInFactDinamica) {
            return new DimensaoInFactSearchDtoTypedComboPresenter(backend, selector.getDimensao());
        } else if (selector instanceof DynamicSelectorProcedimento) {
            return new DimensaoProcedimentoTypedComboPresenter(backend);
        }
        // Any kind not matched above ends here, so callers must check for null before wiring a
        // combo.
        return null;
    }

    /**
     * Vaccination filters are not chosen through getTypedComboPresenter. They get their own
     * multi-select presenter, built fresh on each call with the same backend.
     */
    public ReportVacinaMultiSelectFilterPresenter getTypedComboPresenterVacinacao() {
        return new ReportVacinaMultiSelectFilterPresenter(backend);
    }
}
