/*
 * Microarea filter. The user types a numeric microarea of up to three digits and/or ticks "Fora de
 * área", and, when a subclass enables it, "Não informada". Adicionar appends those entries to a
 * string list, then clears the inputs. Reading the field turns the two checkbox labels into the
 * codes "FA" and "--".
 */
package br.gov.alnovex.report.select.relatoriofichas.filtros;

import br.gov.braretro.view.impl.utils.EsusPeUtils;
import br.gov.alnovex.report.select.relatoriofichas.DynamicSeletorWidgetFormField;
import br.gov.alnovex.report.select.relatoriofichas.ReportSelectGroupInput;
import br.gov.bradebex.esus.widgets.button.CssButton;
import br.gov.bradebex.esus.widgets.button.CssButtonColor;

import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeLabel;
import com.performer.faces.PeSimpleButton;
import com.performer.faces.PeWidget;
import com.performer.faces.inputs.PeCheckInput;
import com.performer.faces.inputs.PeTextInput;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeFonts;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ReportMicroAreaMultiSelectFilterPanel extends PeVerticalPanel
		implements DynamicSeletorWidgetFormField<List<String>> {
	/**
	 * These labels are shown in the UI and stored as list entries; getFieldValue replaces them
	 * with their codes.
	 */
	protected static final String NAO_INFORMADA = "Não informada";
	protected static final String FORA_DE_AREA = "Fora de área";

	private PeTextInput microarea;
	private PeCheckInput foraArea;
	private PeCheckInput naoInformada;
	/**
	 * Each entry is a plain string that serves as its own label, identifier and instance.
	 */
	private ReportSelectGroupInput<String, String> selectInputPanel;

	public ReportMicroAreaMultiSelectFilterPanel() {
		initComponents();
	}

	/**
	 * Called from the constructor, so a subclass override of withNaoInformada or getInvalidMessage
	 * runs before that subclass's own fields are initialized. Overrides must not rely on them.
	 */
	protected void initComponents() {
		PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.TOP);
		data.marginTop = 16;
		data.marginBottom = 10;
		data.marginRight = 20;
		data.marginLeft = 20;

		final PeHorizontalPanel panel = new PeHorizontalPanel();
		add(panel, data);

		// Accepts digits only, and at most three, for example "7" or "123".
		microarea = EsusPeUtils.novoTextInputOnlyNumber(null);
		microarea.setMaxLength(3);
		microarea.setLabel("Microárea", true);
		panel.add(microarea);

		PeHorizontalData dataForaarea = new PeHorizontalData(PeHorizontalAlignment.LEFT, PeVerticalAlignment.MIDDLE);
		dataForaarea.marginLeft = 20;
		dataForaarea.marginTop = 8;
		foraArea = new PeCheckInput((String) null);
		panel.add(foraArea, dataForaarea);

		dataForaarea.marginLeft = 2;
		dataForaarea.marginTop = 7;
		final PeLabel labelForaArea = new PeLabel(FORA_DE_AREA, PeFonts.LABEL);
		// Clicking the text label toggles the checkbox, so the label works as part of the control.
		labelForaArea.addEventListener(PeLabel.CLICK, new PeDelegate(this, "clickOnLabelCheck"));
		panel.add(labelForaArea, dataForaarea);

		PeHorizontalData dataNaoInformada = new PeHorizontalData(PeHorizontalAlignment.LEFT, PeVerticalAlignment.MIDDLE);
		dataNaoInformada.marginLeft = 20;
		dataNaoInformada.marginTop = 8;
		// Created even when it is not shown, so slotOnClickAdd can read and clear it without a
		// null check.
		naoInformada = new PeCheckInput((String) null);

		if (withNaoInformada()) {
			panel.add(naoInformada, dataNaoInformada);

			dataNaoInformada.marginLeft = 2;
			dataNaoInformada.marginTop = 7;
			final PeLabel naoInformadaLabel = new PeLabel(NAO_INFORMADA, PeFonts.LABEL);
			naoInformadaLabel.addEventListener(PeLabel.CLICK, new PeDelegate(this, "clickOnNaoInformadaLabelCheck"));
			panel.add(naoInformadaLabel, dataNaoInformada);

		}

		CssButton.Attributes buttonAttrs = new CssButton.Attributes();
		buttonAttrs.setHeight(24);
		buttonAttrs.setText("Adicionar");
		buttonAttrs.setWidth(100);
		buttonAttrs.setCor(CssButtonColor.AZUL);
		buttonAttrs.addEventListener(PeSimpleButton.CLICK, new PeDelegate(this, "slotOnClickAdd"));

		final CssButton adcionar = new CssButton(buttonAttrs);
		PeHorizontalData dataButton = new PeHorizontalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		dataButton.marginTop = 6;
		dataButton.marginLeft = 20;

		panel.add(adcionar, dataButton);

		selectInputPanel = new ReportSelectGroupInput<String, String>() {
			@Override
			protected String getLabelRow(String value) {
				return value;
			}

			@Override
			protected String getIdentifier(String value) {
				return value;
			}

			@Override
			protected String newInstanceByIdentifier(String identifier) {
				return identifier;
			}
		};

		add(selectInputPanel, new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL));
	}

	/**
	 * Hook that decides whether the "Não informada" checkbox and label are added. The base class
	 * leaves them out.
	 */
	protected boolean withNaoInformada() {
		return false;
	}

	public void clickOnLabelCheck(PeEventObject event) {
		foraArea.setFieldValue(!foraArea.getFieldValue());
	}

	public void clickOnNaoInformadaLabelCheck(PeEventObject event) {
		naoInformada.setFieldValue(!naoInformada.getFieldValue());
	}

	protected void slotOnClickAdd(PeEventObject event) {
		microarea.clearInvalid();

		String value = microarea.getFieldValue();
		// Boolean.TRUE.equals treats a null checkbox value as unchecked.
		boolean foraArea = Boolean.TRUE.equals(this.foraArea.getValue());
		boolean naoInformada = Boolean.TRUE.equals(this.naoInformada.getValue());

		// Accepts a click when there is text or at least one box is ticked. For example, "12" with
		// "Fora de área" ticked adds "12" and "Fora de área", then clears all three inputs. An
		// empty field with no box ticked marks the input invalid instead.
		if (!StringUtils.isEmpty(value) || foraArea || naoInformada) {
			if (StringUtils.isNotBlank(value)) {
				selectInputPanel.addValue(value);
			}

			if (foraArea) {
				selectInputPanel.addValue(FORA_DE_AREA);
			}

			if (naoInformada) {
				selectInputPanel.addValue(NAO_INFORMADA);
			}

			microarea.clearFieldValue();
			this.foraArea.clearFieldValue();
			this.naoInformada.clearFieldValue();

		} else {
			microarea.markInvalid(getInvalidMessage());
		}
	}

	/**
	 * Hook for the invalid-input message, overridden where more options are shown.
	 */
	protected String getInvalidMessage() {
		return "Informe a microárea ou selecione a opção Fora de área";
	}

	/**
	 * Swaps each label for its code and moves the code to the end. For example, ["12", "Não
	 * informada", "Fora de área"] first becomes ["12", "Fora de área", "--"] and then ["12", "--",
	 * "FA"].
	 */
	@Override
	public List<String> getFieldValue() {
		List<String> value = selectInputPanel.getFieldValue();
		int niIndex = value.indexOf(NAO_INFORMADA);

		if (niIndex >= 0) {
			value.remove(niIndex);
			value.add("--");
		}

		// looked up after the removal above, which may shift positions
		int faIndex = value.indexOf(FORA_DE_AREA);

		if (faIndex >= 0) {
			value.remove(faIndex);
			value.add("FA");
		}

		return value;
	}

	@Override
	public void setFieldValue(List<String> value) {
		selectInputPanel.setFieldValue(value);
	}

	@Override
	public void clearFieldValue() {
		selectInputPanel.clearFieldValue();
	}

	/**
	 * Returns null rather than a class object.
	 */
	public Class<List<String>> getTypeClass() {
		return null;
	}

	@Override
	public Collection<String> descriptionSelectors() {
		return selectInputPanel.descriptionSelectors();
	}
}
