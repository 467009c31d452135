/*
 * Form field for vaccination filters that shows each chosen immunobiological, with an optional
 * strategy and dose, as a removable row, and reports the choices as three filter value lists.
 * addValue builds a row and records the choice in rows and values. A row's remove icon calls
 * removeElements, and clearFieldValue empties both collections. getFieldValue walks values once,
 * splitting each choice into immunobiological, strategy and dose ids, so the three lists line up
 * by position.
 */
package br.gov.alnovex.report.select.relatoriofichas;

import br.gov.braretro.common.enums.style.EsusImage;
import br.gov.braretro.view.impl.widget.frame.css.CssHorizontalLine;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DimensaoEstaticaEnum;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoEstatica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorImunobiologico;
import br.gov.alnovex.report.common.api.relatorios.producao.VacinacaoFiltroValores;
import br.gov.bradebex.esus.dose.DoseSearchDTO;
import br.gov.bradebex.esus.estrategia.EstrategiaSearchDTO;
import br.gov.bradebex.esus.fonte.Fonte;
import br.gov.bradebex.esus.imunobiologico.ImunobiologicoSearchDTO;
import br.gov.bradebex.esus.vacinacao.VacinacaoSearchDTO;

import com.performer.faces.PeImage;
import com.performer.faces.PeLabel;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Selector list of vaccination filters. Each row is an immunobiological with an optional strategy
 * and dose. values holds the chosen DTOs, deduplicated by their equals and hashCode; rows maps
 * each chosen DTO to its panel, as two choices can show the same label.
 */
public class ReportSelectGroupInputVacinacao extends PeVerticalPanel
				implements DynamicSeletorWidgetFormField<List<VacinacaoFiltroValores>> {

	private PeVerticalPanel bottomPanel;

	private PeVerticalData rowData;

	private PeHorizontalData entryRowData;

	private PeHorizontalData imageEntryRowData;

	private Set<VacinacaoSearchDTO> values = new HashSet<>();

	private Map<VacinacaoSearchDTO, PeHorizontalPanel> rows = new HashMap<>();

	/**
	 * Same layout as the generic group input: a separator, then a styled panel holding bottomPanel
	 * with spacing 5, plus three layout objects shared by every row.
	 */
	public ReportSelectGroupInputVacinacao() {

		this.add(new CssHorizontalLine(), new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL));

		final PeVerticalPanel panel = new PeVerticalPanel();
		panel.setSkinFromCss("report_select_group_input");
		final PeVerticalPanel.Attributes attributes = new PeVerticalPanel.Attributes();
		attributes.setSpacing(5);
		bottomPanel = new PeVerticalPanel(attributes);
		final PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL,
						PeVerticalAlignment.FILL);
		data.marginTop = 16;
		data.marginBottom = 10;
		panel.add(this.bottomPanel, data);
		this.add(panel, new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL));

		this.rowData = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
		this.rowData.marginRight = this.rowData.marginLeft = 20;
		this.rowData.marginBottom = 2;
		this.entryRowData = new PeHorizontalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
		this.entryRowData.marginRight = this.entryRowData.marginLeft = 12;
		this.entryRowData.marginTop = this.entryRowData.marginBottom = 5;
		this.imageEntryRowData = new PeHorizontalData(PeHorizontalAlignment.RIGHT, PeVerticalAlignment.MIDDLE);
		imageEntryRowData.grabWidth = 100;
		imageEntryRowData.marginRight = 20;

	}


	/**
	 * Takes the immunobiological name up to its first " - ", then appends the strategy name and
	 * the dose name; the dose is shown only when a strategy is also present. For example, name "X
	 * - Y" with strategy "S" and no dose gives "<b>X - S". The immunobiological must be non-null,
	 * which addValue checks before a row is built.
	 */
	protected String getLabelRow(final VacinacaoSearchDTO vacinacaoSearchDTO) {
		if(vacinacaoSearchDTO.getEstrategiaSearchDTO() != null && vacinacaoSearchDTO.getDoseSearchDTO() != null){
			return "<b>"+vacinacaoSearchDTO.getImunobiologicoSearchDTO().getNome().split(" - ")[0] + " - " + vacinacaoSearchDTO.getEstrategiaSearchDTO().getNome() +
							" - " + vacinacaoSearchDTO.getDoseSearchDTO().getNome();
		} else if (vacinacaoSearchDTO.getEstrategiaSearchDTO() != null) {
			return "<b>"+vacinacaoSearchDTO.getImunobiologicoSearchDTO().getNome().split(" - ")[0] + " - " + vacinacaoSearchDTO.getEstrategiaSearchDTO().getNome();
		} else {
			return "<b>"+vacinacaoSearchDTO.getImunobiologicoSearchDTO().getNome().split(" - ")[0];
		}
	}

	/**
	 * Each of these identifier helpers turns a DTO's id into decimal text, for example id 42 gives
	 * "42".
	 */
	protected String getIdentifierImuno(final ImunobiologicoSearchDTO value) {
		return Long.toString(value.getId());
	}

	protected String getIdentifierEstrategia(final EstrategiaSearchDTO value) {
		return Long.toString(value.getId());
	}

	protected String getIdentifierDose(final DoseSearchDTO value) {
		return Long.toString(value.getId());
	}

	private PeHorizontalPanel createRow(final VacinacaoSearchDTO vacinacaoSearchDTO) {
		final PeHorizontalPanel panel = new PeHorizontalPanel();
		panel.setSkinFromCss("report_select_group_input_entry");

		PeLabel label = new PeLabel(getLabelRow(vacinacaoSearchDTO), Fonte.LATO_12_454545);
		label.setWidth(400);
		panel.add(label, entryRowData);

		PeImage image = new PeImage(EsusImage.EXCLUIR_MENOR.getPath());
		// The lambda captures this DTO, so a click removes exactly this choice through
		// removeElements.
		image.addEventListener(PeImage.CLICK, event -> {
			removeElements(vacinacaoSearchDTO);
		});
		panel.add(image, imageEntryRowData);

		return panel;
	}

	public void addValue(final VacinacaoSearchDTO vacinacaoSearchDTO) {
		// A choice without an immunobiological is ignored, as is one equal to a choice that is
		// already shown.
		if (vacinacaoSearchDTO.getImunobiologicoSearchDTO() != null && !values.contains(vacinacaoSearchDTO)) {
			final PeHorizontalPanel row = this.createRow(vacinacaoSearchDTO);
			rows.put(vacinacaoSearchDTO, row);
			this.bottomPanel.add(row, this.rowData);
			values.add(vacinacaoSearchDTO);
		}
	}

	/**
	 * Reads the row panel from rows before removing the entry; rows and values share the DTO as
	 * key, so both drop the choice together.
	 */
	public void removeElements(VacinacaoSearchDTO vacinacaoSearchDTO){
		bottomPanel.removeChild(rows.get(vacinacaoSearchDTO));
		rows.remove(vacinacaoSearchDTO);
		values.remove(vacinacaoSearchDTO);
	}

	@Override
	public List<VacinacaoFiltroValores> getFieldValue() {

		final List<VacinacaoFiltroValores> listaValores = new ArrayList<>();
		final List<String> listaImuno = new ArrayList<>();
		final List<String> listaEstrategia = new ArrayList<>();
		final List<String> listaDose = new ArrayList<>();


		// Each choice adds one entry to every list, using an empty string where the strategy or
		// dose is missing, so index i refers to the same choice in all three lists. For example,
		// choices (imuno 3, strategy 5, no dose) and (imuno 4, none, none) give ["3","4"],
		// ["5",""] and ["",""], in set order.
		values.forEach(it -> {
			listaImuno.add(it.getImunobiologicoSearchDTO() != null ? it.getImunobiologicoSearchDTO().getId().toString() : "" );
			listaEstrategia.add(it.getEstrategiaSearchDTO() != null ? it.getEstrategiaSearchDTO().getId().toString() : "" );
			listaDose.add(it.getDoseSearchDTO() != null ? it.getDoseSearchDTO().getId().toString() : "");
		});

		// Pairs each list with the selector it filters: first the immunobiological selector, then
		// the static strategy and dose dimensions. There are always three entries in this order,
		// even when values is empty.
		listaValores.add(VacinacaoFiltroValores.builder()
						.dynamicSelector(DynamicSelectorImunobiologico.builderImuno()
										.label("Imunobiológico").build())
						.values(listaImuno)
						.build());

		listaValores.add(VacinacaoFiltroValores.builder()
						.dynamicSelector(DynamicSelectorDimenssaoEstatica.builder()
										.label("Estratégia")
										.staticDimension(DimensaoEstaticaEnum.ESTRATEGIA)
										.build())
						.values(listaEstrategia)
						.build());

		listaValores.add(VacinacaoFiltroValores.builder()
						.dynamicSelector(DynamicSelectorDimenssaoEstatica.builder()
										.label("Dose")
										.staticDimension(DimensaoEstaticaEnum.DOSE)
										.build())
						.values(listaDose)
						.build());

		return listaValores;
	}

	@Override
	public void setFieldValue(List<VacinacaoFiltroValores> value) {

	}

	@Override
	public void clearFieldValue() {
		// Empties rows, the shown panels and values together so the three views of the selection
		// stay in step.
		rows.clear();
		this.bottomPanel.removeAllChildren();
		values.clear();
	}

	public Class<List<VacinacaoFiltroValores>> getTypeClass() {
		return null;
	}

	@Override
	public Collection<String> descriptionSelectors() {
		// The descriptions are the rows' labels, including the "<b>" prefix, in HashMap order.
		final List<String> labels = new LinkedList<>();
		rows.keySet().forEach(it -> labels.add(getLabelRow(it)));
		return labels;
	}
}
