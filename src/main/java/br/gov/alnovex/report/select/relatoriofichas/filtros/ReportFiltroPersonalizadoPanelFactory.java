/*
 * Picks the filter widget for a report's custom selector by testing the selector's concrete type
 * in a fixed order and building the matching panel. Option lists and static dimensions are sized
 * first. Large ones get a searchable multi-select panel and small ones get a rendered check group.
 * Panels backed by a combo receive the caller's presenter unchanged. A type the chain does not
 * cover is rejected with an IllegalArgumentException.
 */
package br.gov.alnovex.report.select.relatoriofichas.filtros;

import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelector;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorCiap;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorCid;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoDinamica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoEstatica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoInFactDinamica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorMicroArea;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorMicroAreaNaoInformada;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorOptions;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorProcedimento;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorRangeValue;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorRangeValueUnit;
import br.gov.alnovex.report.common.api.relatorios.DimensaoSearchDto;
import br.gov.alnovex.report.select.relatoriofichas.ReportCheckGroupInput;
import br.gov.alnovex.report.typedcombos.DimensaoSearchDtoTypedComboPresenter;

import com.performer.faces.PeWidget;
import com.triplice.seriet10.common.types.PageDTO;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportFiltroPersonalizadoPanelFactory {

	/**
	 * The instanceof tests run top to bottom and the first match wins, so a selector that is an
	 * instance of several tested types gets the earliest branch; reordering the branches can
	 * change which panel it gets.
	 */
	public static PeWidget<?> getPanel(final DynamicSelector<?> dynamicSelector,
			final TypedComboPresenter<?> typedComboPresenter) {
		if(dynamicSelector instanceof DynamicSelectorOptions) {
			final DynamicSelectorOptions<?> dynamicSelectorOptions = (DynamicSelectorOptions<?>)dynamicSelector;
			return getOptionComponent(dynamicSelectorOptions);
		} else if (dynamicSelector instanceof DynamicSelectorCiap || dynamicSelector instanceof DynamicSelectorCid) {
			// CIAP and CID selectors share one formatted panel, built from the selector's label
			// and the given presenter.
			return new ReportDimensaoDinamicaFormatadoMultiSelectFilterPanel(dynamicSelector.getLabel(), typedComboPresenter);

		} else if(dynamicSelector instanceof DynamicSelectorDimenssaoEstatica) {
			// Static dimensions are sized from the presenter's first page. The presenter must be a
			// DimensaoSearchDtoTypedComboPresenter, or the cast in the helper throws
			// ClassCastException.
			return getDimensaoEstaticaComponent(dynamicSelector, typedComboPresenter);

		} else if(dynamicSelector instanceof DynamicSelectorDimenssaoDinamica) {
			return new ReportDimensaoMultiSelectFilterPanel(dynamicSelector.getLabel(), typedComboPresenter);

		} else if(dynamicSelector instanceof DynamicSelectorDimenssaoInFactDinamica) {
			return new ReportDimensaoInFactMultiSelectFilterPanel(dynamicSelector.getLabel(), typedComboPresenter);

		} else if(dynamicSelector instanceof DynamicSelectorRangeValueUnit) {
			return new ReportRangeValueUnitMultiSelectFilterPanel((DynamicSelectorRangeValueUnit)dynamicSelector);

		} else if(dynamicSelector instanceof DynamicSelectorRangeValue) {
			// These three panels are built without the selector's label or the presenter, so both
			// arguments are ignored here.
			return new ReportRangeValueMultiSelectFilterPanel();

		} else if(dynamicSelector instanceof DynamicSelectorProcedimento) {
			return new ReportProcedimentoMultiSelectFilterPanel(dynamicSelector.getLabel(), typedComboPresenter);

		} else if(dynamicSelector instanceof DynamicSelectorMicroArea) {
			return new ReportMicroAreaMultiSelectFilterPanel();

		} else if (dynamicSelector instanceof DynamicSelectorMicroAreaNaoInformada){
			return new ReportMicroAreaNaoInformadaMultiSelectFilterPanel();

		} else {
			// A null selector fails every instanceof test and reaches this branch, where
			// getClass() throws NullPointerException instead of this exception.
			throw new IllegalArgumentException("DynamicSelector of type "+dynamicSelector.getClass().getName()+" not defined in the factory");
		}
	}
	/**
	 * Copies the options into an insertion-ordered map from value to label. A repeated value keeps
	 * its first position but takes the later label, so the size test counts distinct values.
	 */
	private static PeWidget<?> getOptionComponent(final DynamicSelectorOptions<?> dynamicSelector) {
		final Map<Object, String> valuesMap = new LinkedHashMap<Object, String>();

		for (final DynamicSelectorOptions.Option<?> option: dynamicSelector.getOptions()) {
			valuesMap.put(option.getValue(), option.getLabel());
		}

		// More than 11 distinct values selects the multi-select panel. For example, 12 options
		// give the panel, while 11 give a check group listing all of them.
		if(valuesMap.size() > 11) {
			return new ReportOptionMultiSelectFilterPanel(dynamicSelector.getLabel(), valuesMap);

		} else {
			// The check group is rendered with the value map before it is returned, so the caller
			// receives a populated widget.
			final ReportCheckGroupInput<Object> checkGroup = new ReportCheckGroupInput<Object>(false);
			final ReportCheckGroupInput.Attributes<Object> attrs = new ReportCheckGroupInput.Attributes<Object>();

			attrs.setValues(valuesMap);

			checkGroup.render(attrs);
			return checkGroup;
		}

	}

	/**
	 * Uses totalCount, not the number of items on the first page. For example, totalCount 11
	 * returns the multi-select panel, which searches through the presenter, while 10 builds check
	 * boxes from the first page's items only.
	 */
	private static PeWidget<?> getDimensaoEstaticaComponent(final DynamicSelector<?> dynamicSelector,
			final TypedComboPresenter<?> presenter) {
		final DimensaoSearchDtoTypedComboPresenter dimensaoEstaticaPresenter = (DimensaoSearchDtoTypedComboPresenter) presenter;
		final PageDTO<DimensaoSearchDto> page = dimensaoEstaticaPresenter.getFirstPage();

		if(page.totalCount > 10l) {
			return new ReportDimensaoMultiSelectFilterPanel(dynamicSelector.getLabel(), dimensaoEstaticaPresenter);
		} else {
			return getDimensaoEstaticaCheckGroupInput(page);
		}
	}

	/**
	 * Always returns a check group from the first page's items, whatever the total count is.
	 */
	private static PeWidget<?> getDimensaoInFactDinamicaComponent(final DynamicSelector<?> dynamicSelector,
			final TypedComboPresenter<?> presenter) {
		final DimensaoSearchDtoTypedComboPresenter dimensaoPresenter = (DimensaoSearchDtoTypedComboPresenter) presenter;
		final PageDTO<DimensaoSearchDto> page = dimensaoPresenter.getFirstPage();

		return getDimensaoEstaticaCheckGroupInput(page);
	}

	/**
	 * Maps each item's identifier to its description in page order. A repeated identifier keeps
	 * its first position and the later description.
	 */
	private static PeWidget<?> getDimensaoEstaticaCheckGroupInput(final PageDTO<DimensaoSearchDto> page) {
		final Map<String, String> valuesMap = new LinkedHashMap<String, String>();

		for (final DimensaoSearchDto value: page.items) {
			valuesMap.put(value.getNuIdentificador(), value.getDescricao());
		}

		final ReportCheckGroupInput<String> checkGroup = new ReportCheckGroupInput<String>(false);
		final ReportCheckGroupInput.Attributes<String> attrs = new ReportCheckGroupInput.Attributes<String>();

		attrs.setValues(valuesMap);

		checkGroup.render(attrs);
		return checkGroup;
	}

}
