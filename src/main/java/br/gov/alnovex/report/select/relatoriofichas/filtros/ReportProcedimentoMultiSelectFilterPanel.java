/*
 * Lets the user collect procedures picked in a typed combo into a list of procedure codes. Each
 * VALUE_CHANGED event on the combo moves the chosen DimensaoProcedimentoSearchDTO into the group
 * input below and clears the combo. The group input keeps the DTOs but reports only their code
 * strings through getFieldValue. When setFieldValue is used, it rebuilds DTOs from those codes.
 */
package br.gov.alnovex.report.select.relatoriofichas.filtros;

import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.gov.alnovex.report.common.api.relatorios.cadastroconsolidado.DimensaoProcedimentoSearchDTO;
import br.gov.alnovex.report.select.relatoriofichas.DynamicSeletorWidgetFormField;
import br.gov.alnovex.report.select.relatoriofichas.ReportSelectGroupInput;
import br.gov.alnovex.report.typedcombos.DimensaoProcedimentoTypedComboPresenter;
import br.gov.alnovex.report.widgets.DimensaoProcedimentoTypedComboInput;

import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.inputs.PeInput;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

import java.util.Collection;
import java.util.List;

public class ReportProcedimentoMultiSelectFilterPanel extends PeVerticalPanel implements DynamicSeletorWidgetFormField<List<String>>{

	private DimensaoProcedimentoTypedComboInput combo;
	private ReportSelectGroupInput<DimensaoProcedimentoSearchDTO, String> selectInputPanel;
	
	/**
	 * The presenter must be a DimensaoProcedimentoTypedComboPresenter, or the cast fails.
	 */
	public ReportProcedimentoMultiSelectFilterPanel(String title, TypedComboPresenter<?> presenter) {
		combo = new DimensaoProcedimentoTypedComboInput((DimensaoProcedimentoTypedComboPresenter) presenter);
		
		combo.setWidth(415);
		combo.setLabel(title, true);
		// The slot is found by its name in this string, so renaming slotOnValueComboChaged means
		// changing this string too.
		combo.setEventListener(PeInput.VALUE_CHANGED, new PeDelegate(this, "slotOnValueComboChaged"));
		
		PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.TOP);
		data.marginTop = 16;
		data.marginBottom = 10;
		data.marginRight = 20;
		data.marginLeft = 20;
		add(combo, data);
		
		selectInputPanel = new ReportSelectGroupInput<DimensaoProcedimentoSearchDTO, String>() {

			@Override
			protected String getLabelRow(DimensaoProcedimentoSearchDTO value) {
				String label = "<b>";
				if(value.getCogigo().length() == 2) label += value.getCogigo()+" - Grupo:  ";
				else if(value.getCogigo().length() == 4) label += value.getCogigo()+" - Subgrupo:  ";
				else if(value.getCogigo().length() == 6) label += value.getCogigo()+" - Forma de organização: ";
				else if(value.getCogigo().contains("AB")) label += "CDS";
				else label += value.getCogigo();
				return label+"</b> - "+value.getDescricao();
			}

			@Override
			protected String getIdentifier(DimensaoProcedimentoSearchDTO value) {
				return value.getCogigo();
			}

			@Override
			protected DimensaoProcedimentoSearchDTO newInstanceByIdentifier(String identifier) {
				// Only the code is known here, so the rebuilt DTO gets it as its single non-null
				// constructor argument.
				return new DimensaoProcedimentoSearchDTO(null, identifier, null);
			}
		};
		
		add(selectInputPanel, new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL));
	}

	protected void slotOnValueComboChaged(PeEventObject event) {
		DimensaoProcedimentoSearchDTO value = combo.getFieldValue();
		selectInputPanel.addValue(value);
		combo.clearFieldValue();
	}
	
	public List<String> getFieldValue() {
		return selectInputPanel.getFieldValue();
	}

	public void setFieldValue(List<String> value) {
		selectInputPanel.setFieldValue(value);
	}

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
