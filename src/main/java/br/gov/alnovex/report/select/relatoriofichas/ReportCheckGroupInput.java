/*
 * Renders a labelled checkbox for each key of a supplied map and exposes the checked keys as a
 * list-valued form field. render must be called before any value method, because it fills
 * widgetMap in the map's iteration order, and getFieldValue, setFieldValue, descriptionSelectors
 * and the select-all and clear buttons all walk that map. Each checkbox's change event routes back
 * to slotOnChangeValue, which shades its row. descriptionSelectors maps the checked keys back to
 * their labels through the stored values map.
 */
package br.gov.alnovex.report.select.relatoriofichas;

import br.gov.braretro.view.impl.enums.style.EsusCSS;
import br.gov.braretro.view.impl.widget.frame.FieldSetPanel;
import br.gov.braretro.view.impl.widget.frame.css.CssHorizontalLine;
import br.gov.bradebex.esus.widgets.button.CssButton;
import br.gov.bradebex.esus.widgets.button.CssButtonColor;

import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeButton;
import com.performer.faces.PeLabel;
import com.performer.faces.core.api.WidgetFormField;
import com.performer.faces.inputs.PeCheckInput;
import com.performer.faces.inputs.PeInput;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ReportCheckGroupInput<T> extends PeVerticalPanel implements DynamicSeletorWidgetFormField<List<T>> {

	/**
	 * Maps each key to its checkbox in insertion order, so reads return keys in the order render
	 * saw them.
	 */
	protected Map<T, PeCheckInput> widgetMap = new LinkedHashMap<T, PeCheckInput>();
	protected Map<T, FieldSetPanel> fieldSetPanels = new LinkedHashMap<T, FieldSetPanel>();
	/**
	 * Label map kept from render; select-all and the descriptions read it.
	 */
	private Map<T, String> values;

	/**
	 * When false, render omits the select-all and clear buttons and the separator line.
	 */
	private boolean showButtonsSelectAll = true;

	public ReportCheckGroupInput() {
		super(new PeVerticalPanel.Attributes());
	}

	public ReportCheckGroupInput(boolean showButtonsSelectAll) {
		this();
		this.showButtonsSelectAll = showButtonsSelectAll;
	}

	public void render(Attributes<T> attrs) {

		// Inner panel that receives the buttons, the line and one row per entry; it is added to
		// this panel only at the end.
		PeVerticalPanel panel = new PeVerticalPanel(attrs);

		PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		data.marginLeft = 20;
		data.marginRight = 20;

		// The same layout data is reused: the separator gets a top margin of 7, then each row
		// resets it to 0 before being added.
		if (showButtonsSelectAll) {
			addButtonPanel(panel);
			data.marginTop = 7;
			CssHorizontalLine linha = new CssHorizontalLine();
			panel.add(linha, data);
		} else {
			// Without buttons, a 10-unit empty label is added directly to this panel, so it sits
			// above the inner panel added at the end.
			PeLabel espacador = new PeLabel("");
			espacador.setHeight(10);
			add(espacador);
		}

		values = attrs.getValues();

		for (Map.Entry<T, String> entry : values.entrySet()) { // Assumindo que o map ja eh ordenado.

			PeCheckInput.Attributes checkAttrs = new PeCheckInput.Attributes();
			checkAttrs.setText(entry.getValue());

			PeCheckInput peCheckInput = new PeCheckInput(checkAttrs);
			// The delegate names the slot as a string, so renaming slotOnChangeValue would stop
			// the row shading.
			peCheckInput.setEventListener(PeInput.VALUE_CHANGED, new PeDelegate(this, "slotOnChangeValue"));
			peCheckInput.setEnable(attrs.isEnabled());
			// Each box starts unchecked; callers set the real selection afterwards, as the
			// print-sections panel does.
			peCheckInput.setValueSilently(false);

			// The source is a map, so there is one box per entry and keys cannot repeat.
			widgetMap.put(entry.getKey(), peCheckInput);

			data.marginTop = 0;
			panel.add(createPanelCheckLabel(peCheckInput), data);

		}

		data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
		data.marginBottom = 5;
		add(panel, data);
	}

	private void addButtonPanel(PeVerticalPanel panel) {

		PeVerticalData data;
		data = new PeVerticalData(PeHorizontalAlignment.RIGHT, PeVerticalAlignment.FILL);
		data.marginTop = 5;
		data.marginLeft = 20;
		data.marginRight = 20;

		panel.add(panelButtons(), data);
	}

	public PeHorizontalPanel panelButtons() {

		PeHorizontalPanel panelButtons = new PeHorizontalPanel();
		PeHorizontalData data = new PeHorizontalData();
		data.marginBottom = 2;

		CssButton.Attributes buttonAttrs = new CssButton.Attributes();
		buttonAttrs.setAlias("SelecionarTodos");
		// Both buttons route clicks by slot name to slotOnClickSelecionarTodos and
		// slotOnClickLimpar below.
		buttonAttrs.setEventListener(PeButton.CLICK, new PeDelegate(this, "slotOnClickSelecionarTodos"));
		buttonAttrs.setHeight(23);
		buttonAttrs.setRound(false);
		buttonAttrs.setText("Selecionar todos");
		buttonAttrs.setWidth(135);
		buttonAttrs.setBorder(true);
		buttonAttrs.setCor(CssButtonColor.ACAO);

		CssButton cssButton = new CssButton(buttonAttrs);
		data.marginRight = 4;
		panelButtons.add(cssButton, data);

		CssButton.Attributes buttonAttrs1 = new CssButton.Attributes();
		buttonAttrs1.setAlias("Limpar");
		buttonAttrs1.setEventListener(PeButton.CLICK, new PeDelegate(this, "slotOnClickLimpar"));
		buttonAttrs1.setHeight(23);
		buttonAttrs1.setRound(false);
		buttonAttrs1.setText("Limpar");
		buttonAttrs1.setWidth(80);
		buttonAttrs1.setBorder(true);
		buttonAttrs1.setCor(CssButtonColor.ACAO);

		CssButton cssButton1 = new CssButton(buttonAttrs1);
		data.marginRight = 2;

		panelButtons.add(cssButton1, data);

		return panelButtons;
	}

	/**
	 * Wraps a checkbox in a 30-high row that grabs the full width; slotOnChangeValue relies on
	 * this row being the checkbox's parent.
	 */
	private PeHorizontalPanel createPanelCheckLabel(PeCheckInput check) {
		PeHorizontalPanel horizontalPanel = new PeHorizontalPanel();

		PeHorizontalData layoutData = new PeHorizontalData(PeHorizontalAlignment.LEFT, PeVerticalAlignment.MIDDLE);
		layoutData.grabWidth = 1.0d;
		layoutData.marginLeft = 10;
		horizontalPanel.add(check, layoutData);

		horizontalPanel.setHeight(30);
		horizontalPanel.setEnable(true);

		return horizontalPanel;
	}

	public void setLabeFieldSetPanel(String keyCaption, String newCaption) {
		if (fieldSetPanels.containsKey(keyCaption)) {
			fieldSetPanels.get(keyCaption).changeLabel(newCaption);
		}
	}

	@Override
	public List<T> getFieldValue() {
		List<T> checkedKeys = new ArrayList<T>();
		for (Map.Entry<T, PeCheckInput> entry : widgetMap.entrySet()) {
			if (entry.getValue().getFieldValue()) {
				checkedKeys.add(entry.getKey());
			}
		}
		return checkedKeys;
	}

	@Override
	public void setFieldValue(List<T> value) {
		for (Map.Entry<T, PeCheckInput> entry : widgetMap.entrySet()) {
			if (value.contains(entry.getKey())) {
				entry.getValue().setFieldValue(true);
			} else {
				entry.getValue().setFieldValue(false);
			}
		}
	}

	@Override
	public void clearFieldValue() {
		// Delegates to each box's own clear; the Limpar button uses this.
		for (WidgetFormField<Boolean> widget : widgetMap.values())
			widget.clearFieldValue();
	}

	/**
	 * Unchecks every box whose key is not equal to key, and leaves that one box as it was rather
	 * than checking it.
	 */
	public void clearFieldValueExceptOne(String key) {
		for (Map.Entry<T, PeCheckInput> entry : widgetMap.entrySet()) {
			if (!key.equals(entry.getKey())) {
				entry.getValue().setFieldValue(false);
			}
		}
	}

	public WidgetFormField<Boolean> getWidgetFormField(String key) {
		return widgetMap.get(key);
	}

	/**
	 * Settings passed to render: the values map supplies one checkbox label per key, and the
	 * enabled flag is copied to every box.
	 */
	public static class Attributes<T> extends PeVerticalPanel.Attributes {
		/**
		 * Defaults to an empty map, so rendering without setValues yields only the buttons and the
		 * line.
		 */
		private Map<T, String> values = new HashMap<T, String>();
		private EsusCSS css = EsusCSS.ROUND_BORDER_GRAY_BACKGROUND_WHITE;
		private String groupRadioName = "defaultGroupName";
		private boolean delegateEventToParent = false;

		public Map<T, String> getValues() {
			return values;
		}

		public EsusCSS getCss() {
			return css;
		}

		public String getGroupRadioName() {
			return groupRadioName;
		}

		public boolean isDelegateEventToParent() {
			return delegateEventToParent;
		}

		public void setValues(final Map<T, String> values) {
			this.values = values;
		}

		public void setCss(final EsusCSS css) {
			this.css = css;
		}

		public void setGroupRadioName(final String groupRadioName) {
			this.groupRadioName = groupRadioName;
		}

		public void setDelegateEventToParent(final boolean delegateEventToParent) {
			this.delegateEventToParent = delegateEventToParent;
		}

	}

	/**
	 * Erases the generic type through a raw cast because List<T>.class cannot be written; the
	 * unchecked warning is suppressed for that.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Class<List<T>> getTypeClass() {
		return (Class<List<T>>) (Class) List.class;
	}

	protected void slotOnClickSelecionarTodos(PeEventObject event) {
		setFieldValue((new ArrayList<T>(values.keySet())));
	}

	protected void slotOnClickLimpar(PeEventObject event) {
		clearFieldValue();
	}

	protected void slotOnChangeValue(PeEventObject event) {

		// The source is always a PeCheckInput, because only the boxes created in render register
		// this slot.
		PeCheckInput peCheckInput = (PeCheckInput) event.getSource();

		// Sets a highlight color on the containing row when the box is checked, and resets it to
		// an empty color when it is unchecked.
		if (peCheckInput.getFieldValue()) {
			((PeHorizontalPanel) peCheckInput.getParent()).setBackgroundColor("#f2faff");
		} else {
			((PeHorizontalPanel) peCheckInput.getParent()).setBackgroundColor("");
		}
	}

	@Override
	public Collection<String> descriptionSelectors() {
		List<String> description = new LinkedList<String>();
		for (Map.Entry<T, PeCheckInput> entry : widgetMap.entrySet()) {
			if (entry.getValue().getFieldValue()) {
				description.add(values.get(entry.getKey()));
			}
		}
		return description;
	}

}
