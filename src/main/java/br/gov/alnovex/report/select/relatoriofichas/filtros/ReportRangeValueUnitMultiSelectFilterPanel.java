/*
 * Lets the user add integer ranges tagged with a unit to a list in a ReportSelectGroupInput. Each
 * range is typed as De and Até numbers plus a Período combo filled from the
 * DynamicSelectorRangeValueUnit's string options. slotOnClickAdd checks all three fields, orders
 * the numbers from low to high, truncates them and appends a RangeValueUnit carrying the chosen
 * option string. It then resets the inputs and puts the combo back on its first unit. Each range
 * is its own identifier, and the form-field methods are handed to the group input.
 */
package br.gov.alnovex.report.select.relatoriofichas.filtros;

import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorRangeValueUnit;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RangeValueUnit;
import br.gov.alnovex.report.select.relatoriofichas.DynamicSeletorWidgetFormField;
import br.gov.alnovex.report.select.relatoriofichas.ReportSelectGroupInput;
import br.gov.bradebex.esus.widgets.button.CssButton;
import br.gov.bradebex.esus.widgets.button.CssButtonColor;

import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeSimpleButton;
import com.performer.faces.inputs.PeComboInput;
import com.performer.faces.inputs.PeNumberInput;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class ReportRangeValueUnitMultiSelectFilterPanel extends PeVerticalPanel implements DynamicSeletorWidgetFormField<List<RangeValueUnit<Integer>>>{

	private PeNumberInput txtDe;
	private PeNumberInput txtAte;
	private ReportSelectGroupInput<RangeValueUnit<Integer>, RangeValueUnit<Integer>> selectInputPanel;
	private PeComboInput combo;
	private DynamicSelectorRangeValueUnit<?> dynamicSelector;
	
	public ReportRangeValueUnitMultiSelectFilterPanel(DynamicSelectorRangeValueUnit<?> dynamicSelector) {
		// This must be set before configDefaultUnitValue runs further down, since that method
		// reads this field.
		this.dynamicSelector = dynamicSelector;
		PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.TOP);
		data.marginTop = 16;
		data.marginBottom = 10;
		data.marginRight = 20;
		data.marginLeft = 20;
		
		PeHorizontalPanel.Attributes attrsPanel = new PeHorizontalPanel.Attributes();
		attrsPanel.setSpacing(20);
		PeHorizontalPanel panel = new PeHorizontalPanel(attrsPanel);
		
		add(panel, data);
		
		PeNumberInput.Attributes attrs;
		
		attrs = new PeNumberInput.Attributes();
		attrs.setMaxLength(5);
		attrs.setLabel("De", true);
		txtDe = new PeNumberInput(attrs );
		panel.add(txtDe);
		
		// Reusing the attributes object gives txtAte the same max length of 5, with only the label
		// changed.
		attrs.setLabel("Até", true);
		txtAte = new PeNumberInput(attrs );
		panel.add(txtAte);
		
		
		PeComboInput.Attributes attrs1 = new PeComboInput.Attributes();
		attrs1.setWidth(120);
		attrs1.setLabel("Período",true);
		attrs1.setListItems(dynamicSelector.getStringOptions());
		
		combo = new PeComboInput(attrs1);
		// Called once the combo exists, so the form opens with a unit already chosen.
		configDefaultUnitValue();
		
		panel.add(combo);
		
		CssButton.Attributes buttonAttrs = new CssButton.Attributes();
		buttonAttrs.setHeight(24);
		buttonAttrs.setText("Adicionar");
		buttonAttrs.setWidth(100);
		buttonAttrs.setCor(CssButtonColor.AZUL);
		buttonAttrs.addEventListener(PeSimpleButton.CLICK, new PeDelegate(this,"slotOnClickAdd"));
		CssButton adcionar = new CssButton(buttonAttrs);
		PeHorizontalData dataButton = new PeHorizontalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		dataButton.marginTop = 6;
		panel.add(adcionar,dataButton );
		
		selectInputPanel = new ReportSelectGroupInput<RangeValueUnit<Integer>, RangeValueUnit<Integer>>() {

			@Override
			protected String getLabelRow(RangeValueUnit<Integer> value) {
				// The unit stored in the range is used as a key into the selector's options to
				// print its label. A range of 1 to 6 gives De 1 até 6, then a space and that
				// label.
				return "De "+value.getStartValue()+" até "+value.getEndValue() + " " +dynamicSelector.getStringOptions().get(value.getUnit());
			}

			@Override
			protected RangeValueUnit<Integer> getIdentifier( RangeValueUnit<Integer> value) {
				return value;
			}

			@Override
			protected RangeValueUnit<Integer> newInstanceByIdentifier( RangeValueUnit<Integer> identifier) {
				return identifier;
			}
		};
		
		add(selectInputPanel, new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL));
	}

	// selects the first available unit in the combo
	private void configDefaultUnitValue() {
		// The key and the label come from separate lists built from the same options map, so index
		// 0 of each pairs up. The options must hold at least one entry, or get(0) fails.
		combo.setValue(new ArrayList(dynamicSelector.getStringOptions().keySet()).get(0), (String) (new ArrayList(dynamicSelector.getStringOptions().values()).get(0)));
	}
	
	protected void slotOnClickAdd(PeEventObject event) {
		txtDe.clearInvalid();
		txtAte.clearInvalid();
		combo.clearInvalid();
		
		// A flag records every failure, so all three empty fields are marked in one click, and the
		// add happens only if none failed.
		boolean valids = true;
		
		Double valueDe = (txtDe.getFieldValue());
		if (valueDe == null){
			txtDe.markInvalid("Este campo é de preenchimento obrigatório");
			valids = false;
		}
		
		Double valueAte = (txtAte.getFieldValue());
		if (valueAte == null){
			txtAte.markInvalid("Este campo é de preenchimento obrigatório");
			valids = false;
		}
		
		String option = combo.getStringValue();
		if (option == null){
			combo.markInvalid("Este campo é de preenchimento obrigatório");
			valids = false;
		}
		
		if ( valids ){
			
			// keep the range ordered from the lower to the higher value
			if (valueDe.compareTo(valueAte) > 0){
				Double valueTmp = valueDe;
				valueDe = valueAte;
				valueAte = valueTmp;
			}
			
			// For De 12.5 and Até 3, the stored range is 3 to 12, with the combo's string value as
			// its unit.
			selectInputPanel.addValue(new RangeValueUnit<Integer>(valueDe.intValue(), valueAte.intValue(), option));
			txtDe.clearFieldValue();
			txtAte.clearFieldValue();
			// Returning the combo to the first unit, rather than leaving it on the last choice,
			// restores the state set up in the constructor.
			configDefaultUnitValue();
		}
	}

	@Override
	public List<RangeValueUnit<Integer>> getFieldValue() {
		return selectInputPanel.getFieldValue();
	}

	@Override
	public void setFieldValue(List<RangeValueUnit<Integer>> value) {
		selectInputPanel.setFieldValue(value);
	}

	@Override
	public void clearFieldValue() {
		selectInputPanel.clearFieldValue();
	}
	
	public Class<List<RangeValueUnit<Integer>>> getTypeClass() {
		return null;
	}

	@Override
	public Collection<String> descriptionSelectors() {
		return selectInputPanel.descriptionSelectors();
	}
}
