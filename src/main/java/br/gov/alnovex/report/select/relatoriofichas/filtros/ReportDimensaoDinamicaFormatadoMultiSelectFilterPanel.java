/*
 * Lets the user pick several formatted dynamic-dimension values. A search combo at the top feeds
 * each pick into a ReportSelectGroupInput below, which keeps the chosen rows and holds the field's
 * value. The form-field methods and descriptionSelectors all delegate to that group, so the value
 * is a list of identifier strings rather than search DTOs. Inside a FiltrosPersonalizadosPanel
 * accordion, getFieldValue and descriptionSelectors are the calls that panel makes to build the
 * filter map and the description list.
 */
package br.gov.alnovex.report.select.relatoriofichas.filtros;

import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.gov.alnovex.report.common.api.relatorios.DimensaoSearchDto;
import br.gov.alnovex.report.select.relatoriofichas.DynamicSeletorWidgetFormField;
import br.gov.alnovex.report.select.relatoriofichas.ReportSelectGroupInput;
import br.gov.alnovex.report.typedcombos.DimensaoDinamicaFormatadoTypedComboPresenter;
import br.gov.alnovex.report.widgets.DimensaoDinamicaFormatadoTypedComboInput;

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
 * Seleção de dimensões dinamicas para os quadros de fichas
 */
public class ReportDimensaoDinamicaFormatadoMultiSelectFilterPanel extends PeVerticalPanel implements DynamicSeletorWidgetFormField<List<String>> {
	/**
	 * Combo para busca
	 */
	private DimensaoDinamicaFormatadoTypedComboInput combo;

	/**
	 * Panel para seleção das dimensões
	 */
	private ReportSelectGroupInput<DimensaoSearchDto, String> selectInputPanel;
	/**
	 * Construtor
	 * 
	 * @param descriptionDimensao description da dimensao
	 * @param typedComboPresenter
	 */
	public ReportDimensaoDinamicaFormatadoMultiSelectFilterPanel(String descriptionDimensao, TypedComboPresenter<?> typedComboPresenter) {
		// The presenter must be a DimensaoDinamicaFormatadoTypedComboPresenter; any other
		// TypedComboPresenter makes this cast throw ClassCastException while the panel is being
		// built.
		combo = new DimensaoDinamicaFormatadoTypedComboInput((DimensaoDinamicaFormatadoTypedComboPresenter) typedComboPresenter);
		
		combo.setWidth(415);
		combo.setLabel(descriptionDimensao, true);
		// The listener is bound by the method name string, so it has to match
		// slotOnValueComboChaged exactly.
		combo.setEventListener(PeInput.VALUE_CHANGED, new PeDelegate(this, "slotOnValueComboChaged"));
		
		// The combo gets fixed margins at the top, while the group below fills the remaining
		// vertical space.
		PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.TOP);
		data.marginTop = 16;
		data.marginBottom = 10;
		data.marginRight = 20;
		data.marginLeft = 20;
		add(combo, data);

		selectInputPanel = new ReportSelectGroupInput<DimensaoSearchDto, String>() {

			@Override
			protected String getLabelRow(DimensaoSearchDto value) {
				// Row text is the identifier in bold HTML followed by the description; identifier
				// 12 with description X renders as "<b>12</b> - X".
				return "<b>" + value.getNuIdentificador() + "</b>" +" - "+value.getDescricao();
				
			}

			@Override
			protected String getIdentifier(DimensaoSearchDto value) {
				return value.getNuIdentificador();
			}

			@Override
			protected DimensaoSearchDto newInstanceByIdentifier(String identifier) {
				// A row restored through setFieldValue is rebuilt from the identifier alone,
				// passed as the second constructor argument with the other two null.
				return new DimensaoSearchDto(null, identifier, null);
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
		// Moves the picked value into the group and then empties the combo, so the combo works
		// only as a picker and another search can start right away.
		DimensaoSearchDto value = combo.getFieldValue();
		selectInputPanel.addValue(value);
		combo.clearFieldValue();
	}

	@Override
	public List<String> getFieldValue() {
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
