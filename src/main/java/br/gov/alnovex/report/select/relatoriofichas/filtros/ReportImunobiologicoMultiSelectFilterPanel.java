/*
 * Vaccination filter with three cascading combos: immunobiological, then strategy, then dose.
 * Changing one combo calls the presenter, whose callback enables or disables the next combo and
 * clears its value. Adicionar reads the three current selections into a VacinacaoSearchDTO and
 * appends it to an embedded group list. Reading, clearing and describing the field all go through
 * that list.
 */
package br.gov.alnovex.report.select.relatoriofichas.filtros;

import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;
import br.gov.braretro.view.impl.widget.typedcombo.TypedComboInput;
import br.gov.alnovex.report.common.api.relatorios.producao.VacinacaoFiltroValores;
import br.gov.alnovex.report.select.producao.ReportVacinaMultiSelectFilterPresenter;
import br.gov.alnovex.report.select.relatoriofichas.DynamicSeletorWidgetFormField;
import br.gov.alnovex.report.select.relatoriofichas.ReportSelectGroupInputVacinacao;
import br.gov.bradebex.esus.dose.DoseSearchDTO;
import br.gov.bradebex.esus.estrategia.EstrategiaSearchDTO;
import br.gov.bradebex.esus.imunobiologico.ImunobiologicoSearchDTO;
import br.gov.bradebex.esus.vacinacao.VacinacaoSearchDTO;
import br.gov.bradebex.esus.widgets.button.CssButton;
import br.gov.bradebex.esus.widgets.button.CssButtonColor;
import br.gov.bradebex.esus.widgets.typedcombo.DoseSelectDtoTypedCombo;
import br.gov.bradebex.esus.widgets.typedcombo.EstrategiaSelectDtoTypedCombo;
import br.gov.bradebex.esus.widgets.typedcombo.ImunobiologicoSelectDtoTypedCombo;

import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeSimpleButton;
import com.performer.faces.PeWidget;
import com.performer.faces.inputs.PeInput;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

import java.util.Collection;
import java.util.List;

public class ReportImunobiologicoMultiSelectFilterPanel extends PeVerticalPanel
		implements DynamicSeletorWidgetFormField<List<VacinacaoFiltroValores>> {
	/**
	 * Holds the accumulated vaccination entries and is the only source for getFieldValue,
	 * clearFieldValue and descriptionSelectors.
	 */
	private ReportSelectGroupInputVacinacao selectInputPanel;
	private EstrategiaSelectDtoTypedCombo estrategiaSelectDtoTypedCombo;
	/**
	 * Built when the field is initialized, before the constructor body runs, unlike the other two
	 * combos.
	 */
	private ImunobiologicoSelectDtoTypedCombo imunobiologicoSelectDtoTypedCombo = new ImunobiologicoSelectDtoTypedCombo(new TypedComboInput.Attributes());
	private DoseSelectDtoTypedCombo doseSelectDtoTypedCombo;
	private CssButton adicionar;

	public ReportImunobiologicoMultiSelectFilterPanel(ReportVacinaMultiSelectFilterPresenter reportVacinaMultiSelectFilterPresenter) {

		 imunobiologicoSelectDtoTypedCombo.setPresenter(reportVacinaMultiSelectFilterPresenter.getImunobiologicoSelectDtoTypedComboPresenter());
		 imunobiologicoSelectDtoTypedCombo.setWidth(415);
		 imunobiologicoSelectDtoTypedCombo.setLabel("Imunobiológico", true);
		 imunobiologicoSelectDtoTypedCombo.setRequired(true, "Este campo é de preenchimento obrigatório");


		 estrategiaSelectDtoTypedCombo = new EstrategiaSelectDtoTypedCombo(new TypedComboInput.Attributes());
		 estrategiaSelectDtoTypedCombo.setPresenter(reportVacinaMultiSelectFilterPresenter.getEstrategiaSelectDtoTypedComboPresenter());
		 estrategiaSelectDtoTypedCombo.setWidth(415);
		 estrategiaSelectDtoTypedCombo.setLabel("Estratégia", true);
		 // Starts disabled; only the immunobiological change callback turns it on.
		 estrategiaSelectDtoTypedCombo.setEnable(false);

		 doseSelectDtoTypedCombo = new DoseSelectDtoTypedCombo(new TypedComboInput.Attributes());
		 doseSelectDtoTypedCombo.setPresenter(reportVacinaMultiSelectFilterPresenter.getDoseSelectDtoTypedComboPresenter());
		 doseSelectDtoTypedCombo.setWidth(415);
		 doseSelectDtoTypedCombo.setLabel("Dose", true);
		 doseSelectDtoTypedCombo.setEnable(false);



		// Sends the chosen immunobiological to the presenter. The callback clears the field's
		// invalid mark, sets the strategy combo's enabled state from the flag and empties it, so a
		// strategy picked for a previous immunobiological does not carry over.
		imunobiologicoSelectDtoTypedCombo.addEventListener(PeInput.VALUE_CHANGED,(event) ->   reportVacinaMultiSelectFilterPresenter.onImunobiologicoValueChanged(imunobiologicoSelectDtoTypedCombo.getStringValue(),
				(flag) -> {
					imunobiologicoSelectDtoTypedCombo.clearInvalid();
					estrategiaSelectDtoTypedCombo.setEnable(flag);
					estrategiaSelectDtoTypedCombo.setValue(null);
				}));

		// Same cascade one level down: the presenter's flag enables or disables the dose combo,
		// and its value is reset.
		estrategiaSelectDtoTypedCombo.addEventListener(PeInput.VALUE_CHANGED, (event) -> reportVacinaMultiSelectFilterPresenter.onEstrategiaValueChanged(estrategiaSelectDtoTypedCombo.getStringValue(),
				(flag) -> {
							doseSelectDtoTypedCombo.setEnable(flag);
							doseSelectDtoTypedCombo.setValue(null);
						}));



		 CssButton.Attributes buttonAttrs = new CssButton.Attributes();
			buttonAttrs.setHeight(24);
			buttonAttrs.setText("Adicionar");
			buttonAttrs.setWidth(100);
			buttonAttrs.setCor(CssButtonColor.AZUL);
			// The handler is looked up by this name string, so buttonAddEventHandler must stay
			// public under that exact name.
			buttonAttrs.addEventListener(PeSimpleButton.CLICK, new PeDelegate(this, "buttonAddEventHandler"));

			adicionar = new CssButton(buttonAttrs);
		PeVerticalData buttonData = new PeVerticalData(PeHorizontalAlignment.RIGHT, PeVerticalAlignment.TOP);
		buttonData.marginBottom = 11;
		buttonData.marginRight = 20;

			// The three combos share this one layout object, so they get the same margins.
			PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.TOP);
			data.marginTop = 16;
			data.marginBottom = 10;
			data.marginRight = 20;
			data.marginLeft = 20;

		add(imunobiologicoSelectDtoTypedCombo, data);
		add(estrategiaSelectDtoTypedCombo, data);
		add(doseSelectDtoTypedCombo, data);
		add(adicionar, buttonData);



		// Anonymous subclass with an empty body.
		selectInputPanel = new ReportSelectGroupInputVacinacao() {

		};
		add(selectInputPanel, new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL));

	}


	/**
	 * Builds one entry from whatever the three combos currently hold. Afterwards only the
	 * immunobiological combo is cleared; strategy and dose are not reset here.
	 */
	public void buttonAddEventHandler(PeEventObject event) {
		ImunobiologicoSearchDTO valueImuno = imunobiologicoSelectDtoTypedCombo.getFieldValue();
		EstrategiaSearchDTO valueEstrategia = estrategiaSelectDtoTypedCombo.getFieldValue();
		DoseSearchDTO valueDose = doseSelectDtoTypedCombo.getFieldValue();

		VacinacaoSearchDTO vacinacaoSearchDTO = new VacinacaoSearchDTO(valueImuno,valueEstrategia,valueDose);

		selectInputPanel.addValue(vacinacaoSearchDTO);

		imunobiologicoSelectDtoTypedCombo.clearFieldValue();
	}


	@Override
	public List<VacinacaoFiltroValores> getFieldValue() {
		return selectInputPanel.getFieldValue();
	}

	/**
	 * Does nothing, so the list can change only through Adicionar and clearFieldValue.
	 */
	@Override
	public void setFieldValue(List<VacinacaoFiltroValores> value) {

	}

	@Override
	public void clearFieldValue() {
		selectInputPanel.clearFieldValue();

	}

	/**
	 * Returns null rather than a class object.
	 */
	public Class<List<VacinacaoFiltroValores>> getTypeClass() {
		return null;
	}

	@Override
	public Collection<String> descriptionSelectors() {
		return selectInputPanel.descriptionSelectors();
	}

}
