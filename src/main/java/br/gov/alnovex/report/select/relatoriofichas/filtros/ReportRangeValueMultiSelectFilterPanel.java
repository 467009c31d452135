/*
 * Lets the user add integer ranges to a list shown in a ReportSelectGroupInput, each typed as a De
 * and an Até number and added with a button. slotOnClickAdd checks that both fields are filled,
 * orders the pair from low to high, truncates both numbers to int and appends a RangeValue. Each
 * range object serves as its own identifier. The form-field methods read, replace, clear and
 * describe that list through the group input.
 */
package br.gov.alnovex.report.select.relatoriofichas.filtros;

import br.gov.alnovex.report.common.api.painelquadrosfichas.RangeValue;
import br.gov.alnovex.report.select.relatoriofichas.DynamicSeletorWidgetFormField;
import br.gov.alnovex.report.select.relatoriofichas.ReportSelectGroupInput;
import br.gov.bradebex.esus.widgets.button.CssButton;
import br.gov.bradebex.esus.widgets.button.CssButtonColor;

import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeSimpleButton;
import com.performer.faces.inputs.PeNumberInput;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

import java.util.Collection;
import java.util.List;

public class ReportRangeValueMultiSelectFilterPanel extends PeVerticalPanel implements DynamicSeletorWidgetFormField<List<RangeValue<Integer>>>{

	private PeNumberInput txtDe;
	private PeNumberInput txtAte;
	private ReportSelectGroupInput<RangeValue<Integer>, RangeValue<Integer>> selectInputPanel;
	
	public ReportRangeValueMultiSelectFilterPanel() {
		
		// This is the layout data for the row of inputs at the top; the group input added last
		// fills the space that remains.
		PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.TOP);
		data.marginTop = 16;
		data.marginBottom = 10;
		data.marginRight = 20;
		data.marginLeft = 20;
		
		PeHorizontalPanel.Attributes attrsPanel = new PeHorizontalPanel.Attributes();
		attrsPanel.setSpacing(20);
		PeHorizontalPanel panel = new PeHorizontalPanel(attrsPanel);
		
		add(panel ,data);
		
		PeNumberInput.Attributes attrs;
		
		attrs = new PeNumberInput.Attributes();
		attrs.setLabel("De", true);
		attrs.setMaxLength(5);
		txtDe = new PeNumberInput(attrs );
		panel.add(txtDe);
		
		// The same attributes object is reused, so txtAte keeps the max length of 5 set for txtDe
		// and only its label differs.
		attrs.setLabel("Até", true);
		txtAte = new PeNumberInput(attrs );
		panel.add(txtAte);
		
		
		CssButton.Attributes buttonAttrs = new CssButton.Attributes();
		buttonAttrs.setHeight(24);
		buttonAttrs.setText("Adicionar");
		buttonAttrs.setWidth(100);
		buttonAttrs.setCor(CssButtonColor.AZUL);
		// CLICK reaches slotOnClickAdd through its name as a string, so the two must stay
		// identical.
		buttonAttrs.addEventListener(PeSimpleButton.CLICK, new PeDelegate(this,"slotOnClickAdd"));
		CssButton adcionar = new CssButton(buttonAttrs);
		PeHorizontalData dataButton = new PeHorizontalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		dataButton.marginTop = 6;
		dataButton.marginLeft = 20;
		panel.add(adcionar,dataButton );
		
		selectInputPanel = new ReportSelectGroupInput<RangeValue<Integer>, RangeValue<Integer>>() {

			@Override
			protected String getLabelRow(RangeValue<Integer> value) {
				// A range of 10 to 30 is listed as De 10 até 30.
				return "De "+value.getStartValue()+" até "+value.getEndValue();
			}

			@Override
			protected RangeValue<Integer> getIdentifier(RangeValue<Integer> value) {
				return value;
			}

			@Override
			protected RangeValue<Integer> newInstanceByIdentifier(RangeValue<Integer> identifier) {
				return identifier;
			}
		};
		
		add(selectInputPanel, new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL));
	}

	protected void slotOnClickAdd(PeEventObject event) {
		// Marks from an earlier attempt are cleared first, so that isValid below reflects only
		// this click.
		txtDe.clearInvalid();
		txtAte.clearInvalid();
		
		Double valueDe = (txtDe.getFieldValue());
		if (valueDe == null){
			txtDe.markInvalid("Este campo é de preenchimento obrigatório");
		}
		
		Double valueAte = (txtAte.getFieldValue());
		if (valueAte == null){
			txtAte.markInvalid("Este campo é de preenchimento obrigatório");
		}
		
		// If either field was marked invalid above, the add stops here, which also keeps the
		// compareTo below from seeing a null.
		if (txtDe.isValid() && txtAte.isValid() ){
			
			// keep the range ordered from the lower to the higher value
			if (valueDe.compareTo(valueAte) > 0){
				Double valueTmp = valueDe;
				valueDe = valueAte;
				valueAte = valueTmp;
			}
			
			// intValue drops any fraction, so De 30.9 and Até 10 become the range 10 to 30 after
			// the swap. The inputs are emptied only after a successful add.
			selectInputPanel.addValue(new RangeValue<Integer>(valueDe.intValue(), valueAte.intValue()));
			txtDe.clearFieldValue();
			txtAte.clearFieldValue();
		}
	}

	@Override
	public List<RangeValue<Integer>> getFieldValue() {
		return selectInputPanel.getFieldValue();
	}

	@Override
	public void setFieldValue(List<RangeValue<Integer>> value) {
		selectInputPanel.setFieldValue(value);
	}

	@Override
	public void clearFieldValue() {
		selectInputPanel.clearFieldValue();
	}
	
	public Class<List<RangeValue<Integer>>> getTypeClass() {
		return null;
	}

	@Override
	public Collection<String> descriptionSelectors() {
		return selectInputPanel.descriptionSelectors();
	}
}
