/*
 * Lets the user pick several plain dimension values. A search combo at the top feeds each pick
 * into a ReportSelectGroupInput below, which keeps the chosen rows. Value, clearing and
 * descriptionSelectors all delegate to that group. Each row shows the description but is keyed by
 * the DTO's identifier number, so the field's value is a list of those identifiers. When used
 * inside a FiltrosPersonalizadosPanel accordion, those identifiers become that selector's filter
 * values.
 */
package br.gov.alnovex.report.select.relatoriofichas.filtros;

import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.gov.alnovex.report.common.api.relatorios.DimensaoSearchDto;
import br.gov.alnovex.report.select.relatoriofichas.DynamicSeletorWidgetFormField;
import br.gov.alnovex.report.select.relatoriofichas.ReportSelectGroupInput;
import br.gov.alnovex.report.typedcombos.DimensaoSearchDtoTypedComboPresenter;
import br.gov.alnovex.report.widgets.DimensaoTypedComboInput;

import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.inputs.PeInput;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

import java.util.Collection;
import java.util.List;

/**
 * Seleção de dimensões para os quadros de fichas
 */
public class ReportDimensaoMultiSelectFilterPanel extends PeVerticalPanel implements DynamicSeletorWidgetFormField<List<String>> {
	/**
	 * Combo para busca
	 */
	private DimensaoTypedComboInput combo;

	/**
	 * Panel para seleção das dimensões
	 */
	private ReportSelectGroupInput<DimensaoSearchDto, String> selectInputPanel;
	/**
	 * Construtor
	 * 
	 * @param descriptionDimensao description da dimensao
	 * @param dimensaoPresenter
	 */
	public ReportDimensaoMultiSelectFilterPanel(String descriptionDimensao, TypedComboPresenter<?> dimensaoPresenter) {
		// The presenter has to be a DimensaoSearchDtoTypedComboPresenter, or this cast throws
		// ClassCastException during construction.
		combo = new DimensaoTypedComboInput((DimensaoSearchDtoTypedComboPresenter) dimensaoPresenter);
		combo.setWidth(415);
		combo.setLabel(descriptionDimensao, true);
		// The listener is resolved from this name string, which must match slotOnValueComboChaged.
		combo.setEventListener(PeInput.VALUE_CHANGED, new PeDelegate(this, "slotOnValueComboChaged"));
		
		PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.TOP);
		data.marginTop = 16;
		data.marginBottom = 10;
		data.marginRight = 20;
		data.marginLeft = 20;
		add(combo, data);

		selectInputPanel = new ReportSelectGroupInput<DimensaoSearchDto, String>() {

			@Override
			protected String getLabelRow(DimensaoSearchDto value) {
				// Rows show only the description, even though the stored key below is the
				// identifier.
				return value.getDescricao();
			}

			@Override
			protected String getIdentifier(DimensaoSearchDto value) {
				return value.getNuIdentificador();
			}

			@Override
			protected DimensaoSearchDto newInstanceByIdentifier(String identifier) {
				// The identifier goes into the third constructor argument here, while the
				// formatted dynamic panel passes it as the second, even though both read it back
				// through getNuIdentificador.
				return new DimensaoSearchDto(null, null, identifier);
			}
		};
		add(selectInputPanel, new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL));
	}

	/**
	 * Evento de selected de um Option
	 * 
	 * @param event
	 */
	protected void slotOnValueComboChaged(PeEventObject event) {
		// Transfers the chosen DTO into the group and resets the combo, so the combo never keeps a
		// value of its own.
		DimensaoSearchDto value = combo.getFieldValue();
		selectInputPanel.addValue(value);
		combo.clearFieldValue();
	}

	@Override
	public List<String> getFieldValue() {
		// Returns identifier numbers, not descriptions, so callers compare against
		// getNuIdentificador values.
		return selectInputPanel.getFieldValue();
	}

	@Override
	public void setFieldValue(List<String> value) {
		selectInputPanel.setFieldValue(value);
	}

	@Override
	public void clearFieldValue() {
		selectInputPanel.clearFieldValue();
	}

	public Class<List<String>> getTypeClass() {
		return null;
	}

	@Override
	public Collection<String> descriptionSelectors() {
		return selectInputPanel.descriptionSelectors();
	}

}
