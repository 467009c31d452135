/*
 * Lets the user build a list of options from a fixed map of keys to labels. Picking an entry in
 * the combo appends its key to a ReportSelectGroupInput below and then empties the combo. Each key
 * is stored as its own identifier, and its map label names the row. Reading, setting, clearing and
 * describing the selection are all handed to the group input.
 */
package br.gov.alnovex.report.select.relatoriofichas.filtros;

import br.gov.alnovex.report.select.relatoriofichas.DynamicSeletorWidgetFormField;
import br.gov.alnovex.report.select.relatoriofichas.ReportSelectGroupInput;

import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.inputs.PeComboInput;
import com.performer.faces.inputs.PeInput;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ReportOptionMultiSelectFilterPanel extends PeVerticalPanel implements DynamicSeletorWidgetFormField<List<Object>>{

	private PeComboInput combo;
	private ReportSelectGroupInput<Object, Object> selectInputPanel;
	private Map<Object, String> valuesMap;

	/**
	 * The map must hold at least one entry, because its first key is read with next() to choose
	 * the combo type. A Long key gives LONG, and any other key type leaves the type null.
	 */
	public ReportOptionMultiSelectFilterPanel(String label, Map<Object, String> valuesMap) {
		this.valuesMap = valuesMap;
		
		// the combo type follows the type of the first key
		PeComboInput.Type type = null;
		Object firstKey = this.valuesMap.keySet().iterator().next();
		if ( firstKey instanceof Long){
			type = PeComboInput.Type.LONG;
		}
		
		PeComboInput.Attributes attrs = new PeComboInput.Attributes();
		attrs.setType(type);
		combo = new PeComboInput(attrs);
		
		combo.setWidth(415);
		combo.setLabel(label, true);
		// The delegate finds the slot by this string, so it must match slotOnValueComboChaged
		// exactly.
		combo.setEventListener(PeInput.VALUE_CHANGED, new PeDelegate(this, "slotOnValueComboChaged"));
		combo.setListItems(valuesMap);
		
		PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.TOP);
		data.marginTop = 16;
		data.marginBottom = 10;
		data.marginRight = 20;
		data.marginLeft = 20;
		add(combo, data);
		
		// Keys pass through unchanged as identifiers and back. A key of 5L is stored and restored
		// as 5L and is shown as valuesMap.get(5L).
		selectInputPanel = new ReportSelectGroupInput<Object, Object>() {

			@Override
			protected String getLabelRow(Object value) {
				return ReportOptionMultiSelectFilterPanel.this.valuesMap.get(value);
			}

			@Override
			protected Object getIdentifier(Object value) {
				return value;
			}

			@Override
			protected Object newInstanceByIdentifier(Object identifier) {
				return identifier;
			}
		};
		
		add(selectInputPanel, new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL));
	}

	/**
	 * Moves the chosen key into the group input and sets the combo back to null, so it shows no
	 * selection before the next pick.
	 */
	protected void slotOnValueComboChaged(PeEventObject event) {
		Object value = (combo.getValue());
		selectInputPanel.addValue(value);
		combo.setValue(null);
	}
	
	public List<Object> getFieldValue() {
		return selectInputPanel.getFieldValue();
	}

	public void setFieldValue(List<Object> value) {
		selectInputPanel.setFieldValue(value);
	}

	public void clearFieldValue() {
		selectInputPanel.clearFieldValue();
	}
	
	public Class<List<Object>> getTypeClass() {
		return null;
	}

	@Override
	public Collection<String> descriptionSelectors() {
		return selectInputPanel.descriptionSelectors();
	}
}
