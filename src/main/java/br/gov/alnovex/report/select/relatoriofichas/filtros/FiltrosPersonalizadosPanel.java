package br.gov.alnovex.report.select.relatoriofichas.filtros;

import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelector;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorVacinacao;
import br.gov.alnovex.report.common.api.painelquadrosfichas.QuadroConfigDynamicSeletorsDTO;
import br.gov.alnovex.report.common.api.relatorios.producao.VacinacaoFiltroValores;
import br.gov.alnovex.report.select.relatoriofichas.DynamicSeletorWidgetFormField;
import br.gov.alnovex.report.select.relatoriofichas.ReportCssAccordionPanel;
import br.gov.alnovex.report.typedcombos.DynamicSelectorTypedComboPresenter;
import br.gov.alnovex.report.widgets.DynamicSelectorComboLookup;
import br.gov.bradebex.esus.widgets.button.CssButton;
import br.gov.bradebex.esus.widgets.button.CssButtonColor;

import com.performer.core.IPeEventListener;
import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeLabel;
import com.performer.faces.PeSimpleButton;
import com.performer.faces.PeWidget;
import com.performer.faces.core.IPeWidget;
import com.performer.faces.core.api.WidgetFormField;
import com.performer.faces.inputs.PeInput;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Form field whose value maps each added dynamic selector to the list of values chosen in its
 * accordion; each selector appears at most once because the map is keyed by selector.
 */
public class FiltrosPersonalizadosPanel extends PeVerticalPanel implements WidgetFormField<Map<DynamicSelector<?>, List<?>>> {

	private CssButton adcionar;

	private DynamicSelectorComboLookup combo;

	/**
	 * Mapa dos dinamic seletores adicionados para serem filtrados, cada um com o seu acordion
	 */
	private Map<DynamicSelector<?>, ReportCssAccordionPanel> filtrosAdicionados = new HashMap<>();

	/**
	 * Adapter para os comboboox de filtros personalizados
	 */
	private DynamicSelectorTypedComboPresenter dynamicSelectorTypedComboPresenter;

	/**
	 * Label que fica na tela antes dos filtros personalizadados, ele serve para aumentar o espaço entre a area
	 * de busca e os filtros escolhidos
	 */
	private PeLabel espacador;

	// ############# Contrutores

	/**
	 * Constroi um panel para configuração dos filtros personalizados, com o combo de seleção do campo filtro e o botão
	 * adicionar, que fica desabilitado até que seja selecionado um valor
	 * 
	 * @param dynamicSelectorTypedComboPresenter, objeto que faz a adaptação do combo typed para carregar os dinamic
	 *        seletores
	 */
	public FiltrosPersonalizadosPanel(DynamicSelectorTypedComboPresenter dynamicSelectorTypedComboPresenter) {
		this.dynamicSelectorTypedComboPresenter = dynamicSelectorTypedComboPresenter;
		init();
	}

	// ############# Metodos Auxiliares

	/**
	 * Inicializar o formulario
	 */
	private void init() {
		PeVerticalPanel panel = new PeVerticalPanel();
		panel.add(createSearchPanel());
		add(panel);
	}

	/**
	 * Método para criar a parte superior do panel
	 * 
	 * @return panel com o combo de campo filtro e o botão adicionar
	 */
	private PeHorizontalPanel createSearchPanel() {
		PeHorizontalPanel.Attributes attrsHorizontalPanel = new PeHorizontalPanel.Attributes();
		final PeHorizontalPanel panelCombo = new PeHorizontalPanel(attrsHorizontalPanel);

		combo = new DynamicSelectorComboLookup(dynamicSelectorTypedComboPresenter);
		combo.setWidth(415);
		combo.setLabel("Campo filtro", true);
		// The delegate resolves the handler by method name, so renaming slotOnValueComboChaged
		// silently breaks enabling of the add button.
		combo.setEventListener(PeInput.VALUE_CHANGED, new PeDelegate(this, "slotOnValueComboChaged"));
		combo.setAlias("FiltrosPersonalizados.ComboCampoFiltro");
		// Coloca a propriedade alinhamento dele no panel
		PeHorizontalData data = new PeHorizontalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.BOTTOM);
		data.marginRight = 20;
		data.marginBottom = 5;
		panelCombo.add(combo, data);

		CssButton.Attributes buttonAttrs = new CssButton.Attributes();
		buttonAttrs.setHeight(24);
		buttonAttrs.setText("Adicionar");
		buttonAttrs.setWidth(100);
		buttonAttrs.setCor(CssButtonColor.AZUL);
		buttonAttrs.addEventListener(PeSimpleButton.CLICK, new PeDelegate(this, "slotOnClickAdd"));
		adcionar = new CssButton(buttonAttrs);
		// Starts disabled because addRow needs a selector; the button is enabled only when the
		// combo holds a non-null value.
		adcionar.disable();
		adcionar.setAlias("FiltrosPersonalizados.BotaoAdicionar");
		// Coloca a propriedade alinhamento dele no panel
		PeHorizontalData data1 = new PeHorizontalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.BOTTOM);
		data1.marginBottom = 5;
		panelCombo.add(adcionar, data1);

		return panelCombo;
	}

	/**
	 * Evento do botão de adicionar, ele pegar o dinamic seletor do combo e cria uma linha para filtrar ele
	 * 
	 * @param event, evento do click do botão adicionar
	 */
	protected void slotOnClickAdd(PeEventObject event) {
		addRow(combo.getFieldValue());
		// Clearing the combo fires VALUE_CHANGED with a null value, which disables the add button
		// again.
		combo.clearFieldValue();
	}

	private void addRow(DynamicSelector dynamicSelector) {
		// Verifica se e o primeiro da lista para criar um espaçador antes dos filtros
		if (filtrosAdicionados.isEmpty()) {
			this.espacador = new PeLabel("");
			this.espacador.setMinHeight(20);
			add(this.espacador);
		}

		PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.TOP);
		data.marginBottom = 5;
		data.marginRight = 2;
		ReportCssAccordionPanel accordion = new ReportCssAccordionPanel(dynamicSelector.getLabel(), new EventoClose(dynamicSelector));

		// Vaccination selectors get a dedicated panel whose value is a list of
		// VacinacaoFiltroValores rather than plain values; getFieldValue unpacks it accordingly.
		if (dynamicSelector instanceof DynamicSelectorVacinacao) {
			ReportImunobiologicoMultiSelectFilterPanel reportImunobiologicoMultiSelectFilterPanel = new ReportImunobiologicoMultiSelectFilterPanel(dynamicSelectorTypedComboPresenter.getTypedComboPresenterVacinacao());
			accordion.setContent(reportImunobiologicoMultiSelectFilterPanel);
		} else {
			accordion.setContent(ReportFiltroPersonalizadoPanelFactory.getPanel(dynamicSelector, dynamicSelectorTypedComboPresenter.getTypedComboPresenter(dynamicSelector)));
		}
		accordion.open();
		accordion.setAlias("FiltroPersonalizado." + dynamicSelector.getLabel());

		add(accordion, data);

		// Registered after the accordion is shown so that the ignore list passed below includes
		// this selector and the combo stops offering it.
		filtrosAdicionados.put(dynamicSelector, accordion);

		dynamicSelectorTypedComboPresenter.ignoreSeletorDefinitions(filtrosAdicionados.keySet());
	}

	// ############# Eventos e Subclasses
	/**
	 * Listerner de fechar o acordion de filtros personalizados, removendo-o
	 */
	class EventoClose implements IPeEventListener {
		private DynamicSelector<?> selector;

		@Override
		public void handleEvent(PeEventObject event) {
			slotOnClickRemove(selector);

		}

		public EventoClose(final DynamicSelector<?> selector) {
			this.selector = selector;
		}
	}

	/**
	 * Evento de fechar o dinamic seletor, remover ele da tela
	 * 
	 * @param selector, dinamic seletor a ser removido
	 */
	protected void slotOnClickRemove(DynamicSelector<?> selector) {
		// Order matters: the accordion must be looked up before the entry is removed from the map.
		removeChild(filtrosAdicionados.get(selector));
		filtrosAdicionados.remove(selector);
		// Verifica se ja removeu todos para remove o espaçador
		if (filtrosAdicionados.isEmpty()) {
			removeChild(this.espacador);
		}
		// Passing the reduced key set makes the removed selector available in the combo again.
		dynamicSelectorTypedComboPresenter.ignoreSeletorDefinitions(filtrosAdicionados.keySet());
	}

	/**
	 * Evento de qual combo filtro personalizado mudou para habilita o botão adicionar
	 * 
	 * @param event, evento de mudança de valor do combo
	 */
	protected void slotOnValueComboChaged(PeEventObject event) {
		adcionar.setEnable(combo.getFieldValue() != null);
	}

	@Override
	public Map<DynamicSelector<?>, List<?>> getFieldValue() {
		final Map<DynamicSelector<?>, List<?>> result = new HashMap<>();
		for (Map.Entry<DynamicSelector<?>, ReportCssAccordionPanel> entry : filtrosAdicionados.entrySet()) {
			// Every accordion content is assumed to be a WidgetFormField whose value is a list;
			// other content types fail with ClassCastException.
			WidgetFormField<List<?>> widgetFormField = (WidgetFormField<List<?>>) entry.getValue().getWidget();
			
			if (entry.getKey() instanceof DynamicSelectorVacinacao ) {
				List<VacinacaoFiltroValores> valores = (List<VacinacaoFiltroValores>) widgetFormField.getFieldValue();
				// A vaccination row expands into one entry per inner selector, so the result can
				// hold more keys than there are rows, and a later entry with the same selector
				// replaces an earlier one.
				for (VacinacaoFiltroValores valor: valores) {
					result.put(valor.getDynamicSelector(), valor.getValues());
				}
			} else {
				result.put(entry.getKey(), widgetFormField.getFieldValue());
			}
		}
		return result;
	}

	@Override
	public void setFieldValue(Map<DynamicSelector<?>, List<?>> value) {
		// Clears first so that rows from a previous value do not remain beside the new ones.
		clearFieldValue();
		for (Map.Entry<DynamicSelector<?>, List<?>> entry: value.entrySet()) {
			addRow(entry.getKey());
			((WidgetFormField<List<?>>) filtrosAdicionados.get(entry.getKey()).getWidget()).setFieldValue(entry.getValue());
		}
	}

	@Override
	public void clearFieldValue() {
		// As slotOnClickRemove does for the last one: the spacer goes and the combo offers every
		// selector again.
		for (Map.Entry<DynamicSelector<?>, ReportCssAccordionPanel> entry: this.filtrosAdicionados.entrySet()) {
			removeChild(entry.getValue());
		}
		removeChild(this.espacador);
		this.filtrosAdicionados.clear();
		dynamicSelectorTypedComboPresenter.ignoreSeletorDefinitions(filtrosAdicionados.keySet());
	}

	public Class<Map<DynamicSelector<?>, List<?>>> getTypeClass() {
		return (Class<Map<DynamicSelector<?>, List<?>>>) (Class) Map.class;
	}
	
	/**
	 * Produces one label/value pair per selected value, e.g. a selector with two chosen values
	 * yields two DTOs with the same label.
	 */
	public Collection<QuadroConfigDynamicSeletorsDTO> descriptionSelectors() {
		List<QuadroConfigDynamicSeletorsDTO> result = new LinkedList<>();
		for (Map.Entry<DynamicSelector<?>, ReportCssAccordionPanel> entry : filtrosAdicionados.entrySet()) {
			DynamicSeletorWidgetFormField<?> dynamicSeletorWidgetFormField = (DynamicSeletorWidgetFormField<?>) entry.getValue().getWidget();
			String label = entry.getKey().getLabel();
			for(String valor: dynamicSeletorWidgetFormField.descriptionSelectors()) {
				QuadroConfigDynamicSeletorsDTO dto = new QuadroConfigDynamicSeletorsDTO();
				dto.setLabel(label);
				dto.setValor(valor);
				result.add(dto);
			}
		}
		return result;
	}

}
