/*
 * Builds and runs the filter form for a historical-series production report: header tabs, a panel
 * of generated files, a month/year period picker, detail-level and production-type radio groups,
 * linked municipality, health unit, team, professional and professional-category combos, and
 * optional custom filters. Each input is tied to an attribute of a
 * RelatorioProducaoSerieHistoricaSeletor through one FieldBinder, and getSelectors reads them back
 * and adds readable names taken from the chosen combo entries. The footer buttons switch into a
 * loading state and pass that selector to the presenter. The presenter answers through
 * downloadReport, downloadCsv, notificaValidacao, setPeriodo or setArquivos. render must run
 * before anything else here, because every widget field is created inside it, and getFooterWidget
 * must run before the print and CSV slots or disableLooadingButtons are used.
 */
package br.gov.alnovex.report.select.relatoriofichas.view;

import br.gov.braretro.common.databinding.FieldConverter;
import br.gov.braretro.common.enums.date.MonthDbEnum;
import br.gov.braretro.common.utils.date.EsusDataUtil;
import br.gov.braretro.common.validation.exception.CoreValidationException;
import br.gov.braretro.presentation.api.behavior.HasFooterWidget;
import br.gov.braretro.presentation.api.behavior.HasHeaderRightWidget;
import br.gov.braretro.view.impl.ErpBaseViewImpl;
import br.gov.braretro.view.impl.databinding.FieldBinder;
import br.gov.braretro.view.impl.enums.style.EsusButton;
import br.gov.braretro.view.impl.enums.style.EsusFonte;
import br.gov.braretro.view.impl.utils.EsusViewUtils;
import br.gov.braretro.view.impl.widget.frame.BaseFooterWigdet;
import br.gov.braretro.view.impl.widget.frame.FieldSetPanel;
import br.gov.braretro.view.impl.widget.frame.FooterButtonPanel;
import br.gov.braretro.view.impl.widget.frame.LinhaHorizontal;
import br.gov.braretro.view.impl.widget.groupinput.GroupFieldSetPanelBooleanInput;
import br.gov.braretro.view.impl.widget.groupinput.RespostaFormularioRadioGroupFieldSetPanel;
import br.gov.alnovex.report.common.api.consolidado.TipoProducao;
import br.gov.alnovex.report.common.api.painelquadrosfichas.MRelatorioFichaSeletor;
import br.gov.alnovex.report.common.api.painelquadrosfichas.MRelatorioProducaoSerieHistoricaSeletor;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioProducaoSerieHistoricaSeletor;
import br.gov.alnovex.report.common.api.relatorios.DataPeriodoSeletor;
import br.gov.alnovex.report.common.api.relatorios.DimensaoEquipeSearchDTO;
import br.gov.alnovex.report.common.api.relatorios.DimensaoMunicipioSearchDTO;
import br.gov.alnovex.report.common.api.relatorios.DimensaoProfissionalSearchDTO;
import br.gov.alnovex.report.common.api.relatorios.DimensaoUnidadeSaudeSearchDTO;
import br.gov.alnovex.report.common.api.relatorios.MDataPeriodoSeletor;
import br.gov.alnovex.report.relatoriofichas.seriehistorica.RelatorioFichasProducaoSerieHistoricaPresenter;
import br.gov.alnovex.report.relatoriofichas.seriehistorica.RelatorioFichasProducaoSerieHistoricaView;
import br.gov.alnovex.report.relatoriofichas.seriehistorica.RelatorioFichasProducaoSerieHistoricaViewParameters;
import br.gov.alnovex.report.select.relatoriofichas.filtros.FiltrosPersonalizadosPanel;
import br.gov.alnovex.report.widgets.ArquivoFieldSetPanel;
import br.gov.alnovex.report.widgets.DimensaoEquipeTypedComboInput;
import br.gov.alnovex.report.widgets.DimensaoGrupoCboTypedComboInput;
import br.gov.alnovex.report.widgets.DimensaoMunicipioTypedComboInput;
import br.gov.alnovex.report.widgets.DimensaoProfissionalTypedComboInput;
import br.gov.alnovex.report.widgets.DimensaoUnidadeSaudeTypedComboInput;
import br.gov.bradebex.esus.fonte.Fonte;
import br.gov.bradebex.esus.widgets.HelpButton;
import br.gov.bradebex.esus.widgets.HelpPanel;
import br.gov.bradebex.esus.widgets.button.CssButton;
import br.gov.bradebex.esus.widgets.button.CssButtonColor;
import br.gov.bradebex.esus.widgets.combo.ComboAno;
import br.gov.bradebex.esus.widgets.combo.ComboMonth;
import br.ufsc.bridge.pec.backend.integration.model.ArquivoTemporarioDto;

import com.performer.core.IPeEventListener;
import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeFacesApplication;
import com.performer.faces.PeLabel;
import com.performer.faces.PeSimpleButton;
import com.performer.faces.PeWidget;
import com.performer.faces.core.api.FormField;
import com.performer.faces.download.IPeFileDownloader;
import com.performer.faces.download.IPeOutputWriter;
import com.performer.faces.inputs.PeComboInput;
import com.performer.faces.inputs.PeInput;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.layouts.PeVerticalLayout;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeNativeWindowFeatures;
import com.performer.faces.structs.PeVerticalAlignment;
import com.performer.faces.structs.PeVisibility;
import com.triplice.seriet10.common.business.exceptions.T10Exception;
import com.triplice.seriet10.common.business.exceptions.fields.T10InvalidFieldValueException;
import com.triplice.seriet10.passiveview.View;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Passive view for the series-report screen. By implementing HasFooterWidget and
 * HasHeaderRightWidget it lets the surrounding frame ask for the footer button bar and the help
 * button in the header.
 */
public class RelatorioFichasProducaoSerieHistoricaViewImpl extends ErpBaseViewImpl<RelatorioFichasProducaoSerieHistoricaPresenter, RelatorioFichasProducaoSerieHistoricaViewParameters>
		implements RelatorioFichasProducaoSerieHistoricaView, HasFooterWidget, HasHeaderRightWidget {

	/**
	 * CSS class put on a footer button while its request runs. disableLooadingButtons removes it
	 * again, so both places must use this same constant.
	 */
	private static final String LOADING_CLASS = "loading_dots";

	/**
	 * Single binder for the whole form. Each bind call in render links one selector attribute to a
	 * widget, optionally through a converter, and fillOut in getSelectors builds a new selector
	 * from all of them at once.
	 */
	private FieldBinder<RelatorioProducaoSerieHistoricaSeletor> binder = new FieldBinder<>(RelatorioProducaoSerieHistoricaSeletor.class);

	private ArquivoFieldSetPanel arquivoFieldSetPanel;
	/**
	 * Inner composite that reads the enclosing view's param and presenter, so it is only created
	 * inside render, after super.render has run.
	 */
	private PeCompositeCompetenciaSerieHistorica datePeriod;
	private DimensaoMunicipioTypedComboInput municipioTypedComboInput;
	private DimensaoGrupoCboTypedComboInput grupoCboTypedComboInput;
	private DimensaoUnidadeSaudeTypedComboInput unidadeSaudeTypedComboInput;
	private DimensaoEquipeTypedComboInput equipeTypedComboInput;
	private DimensaoProfissionalTypedComboInput profissionalTypedComboInput;
	private FiltrosPersonalizadosPanel filtrosPersonalizados;
	/**
	 * Radio groups hold their value as a List, while the selector holds a single enum; the
	 * converters registered in render bridge the two.
	 */
	protected RespostaFormularioRadioGroupFieldSetPanel<TipoProducao> radioGroupTipoProducao;
	protected RespostaFormularioRadioGroupFieldSetPanel<RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe> radioGroupNivelDetalhe;
	/**
	 * Both footer buttons are assigned only in getFooterWidget. Until then they are null, and the
	 * click slots and disableLooadingButtons depend on them.
	 */
	private CssButton imprimir;
	private CssButton exportarCsv;

	public RelatorioFichasProducaoSerieHistoricaViewImpl(PeFacesApplication app, RelatorioFichasProducaoSerieHistoricaPresenter presenter) {
		super(app, presenter);
	}

	@Override
	public void render(final RelatorioFichasProducaoSerieHistoricaViewParameters param) throws T10Exception {
		// The base render runs first. Code below reads both the param argument and this.param, and
		// the inner period composite also reads param.
		super.render(param);

		setMinWidth(600);

		PeVerticalLayout layout = new PeVerticalLayout(this);
		layout.setMargin(new int[]{0, 190});
		layout.setHorizontalAlignment(PeHorizontalAlignment.FILL);

		PeHorizontalPanel.Attributes headerAttrs = new PeHorizontalPanel.Attributes();
		headerAttrs.setMinimumHeight(60);
		PeHorizontalPanel header = new PeHorizontalPanel(headerAttrs);

		PeVerticalData headerLayoutData = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		layout.add(header, headerLayoutData);

		PeHorizontalData headerTitleLayoutData = new PeHorizontalData(PeHorizontalAlignment.LEFT, PeVerticalAlignment.BOTTOM);
		headerTitleLayoutData.grabWidth = 1;
		headerTitleLayoutData.marginLeft = 10;
		PeLabel label = new PeLabel("Modelo do relatório", Fonte.LATO_15_666666);
		label.setAlias("Tab." + "Titulo");
		header.add(label, headerTitleLayoutData);

		// The two tab buttons switch between report models. Analítico asks the presenter to
		// navigate away, while Série Histórica carries the "active" class and has no listener
		// because it is the current screen.
		PeSimpleButton.Attributes attributes = new PeSimpleButton.Attributes();
		attributes.setText("Analítico");
		attributes.setCssClass("tab-header-btn btn-skin");
		attributes.setAlias("Tab." + "Analítico");
		PeSimpleButton headerButton = new PeSimpleButton(attributes);
		PeHorizontalData headerButtonLayoutData = new PeHorizontalData(PeHorizontalAlignment.RIGHT, PeVerticalAlignment.BOTTOM);
		headerButtonLayoutData.marginBottom = 10;
		headerButtonLayoutData.marginRight = 28;
		headerButton.addEventListener(PeSimpleButton.CLICK, event -> presenter.goToAnalirico());
		header.add(headerButton, headerButtonLayoutData);

		PeSimpleButton.Attributes attributes1 = new PeSimpleButton.Attributes();
		attributes1.setText("Série Histórica");
		attributes1.setCssClass("tab-header-btn btn-skin active");
		attributes1.setAlias("Tab." + "Serie Historica");
		PeSimpleButton headerButton1 = new PeSimpleButton(attributes1);
		PeHorizontalData headerButtonLayoutData1 = new PeHorizontalData(PeHorizontalAlignment.RIGHT, PeVerticalAlignment.BOTTOM);
		headerButtonLayoutData1.marginBottom = 10;
		headerButtonLayoutData1.marginRight = 28;
		header.add(headerButton1, headerButtonLayoutData1);

		PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		data.marginTop = 4;
		data.marginBottom = 12;
		LinhaHorizontal widget = new LinhaHorizontal("images/linehorizontal_oneline_gray.gif");
		layout.add(widget, data);

		PeVerticalData data1 = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		data1.marginBottom = 10;
		arquivoFieldSetPanel = new ArquivoFieldSetPanel();
		// When a listed file's download link is clicked, its DTO reaches onClickBaixarArquivo,
		// which passes only the id to the presenter.
		arquivoFieldSetPanel.setOnBaixarClickHandler(this::onClickBaixarArquivo);
		layout.add(arquivoFieldSetPanel, data1);

		datePeriod = new PeCompositeCompetenciaSerieHistorica();

		PeVerticalData data2 = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		data2.marginLeft = 30;
		data2.marginRight = 30;
		data2.marginTop = 10;
		PeLabel labelPeriodo = new PeLabel("Período ☼", EsusFonte.LABEL);
		labelPeriodo.setAlias("RelatorioFichaSeletor.labelPeriodo");
		layout.add(labelPeriodo, data2);
		data2.marginTop = 1;
		layout.add(this.datePeriod, data2);
		// The binder fills periodo from datePeriod.getFieldValue(), which builds a
		// DataPeriodoSeletor from the four month and year combos.
		this.binder.bind(MRelatorioFichaSeletor.meta.periodo(), this.datePeriod);

		radioGroupNivelDetalhe = new RespostaFormularioRadioGroupFieldSetPanel<>();
		radioGroupNivelDetalhe.setAlias("nivelDetalheSerieHistorica");

		// The attributes are sized to every NivelDetalhe constant, but the options actually
		// offered come from param.getNiveisDetalhe(), which may hold fewer.
		GroupFieldSetPanelBooleanInput.Attributes<RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe> groupAttrsNivelDetalhe =
				new GroupFieldSetPanelBooleanInput.Attributes<>(RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe.values().length);
		groupAttrsNivelDetalhe.setGroupRadioName("groupRadioNivelDetalhe");
		groupAttrsNivelDetalhe.setCaption("Nível de detalhe ☼ ");
		groupAttrsNivelDetalhe.setValues(this.param.getNiveisDetalhe());
		radioGroupNivelDetalhe.render(groupAttrsNivelDetalhe);
		// The group is excluded from the layout when the param turns it off or offers no levels,
		// so an empty radio group is never shown.
		radioGroupNivelDetalhe.setVisibility(
				param.isNiveisDetalheVisible() && !this.param.getNiveisDetalhe().isEmpty() ?
						PeVisibility.VISIBLE :
						PeVisibility.EXCLUDED);
		// The default is wrapped in a one-element list because the radio group's field value is a
		// List.
		radioGroupNivelDetalhe.setFieldValue(Arrays.asList(param.getNiveisDetalheDefaultValue()));

		PeVerticalData data3 = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		data3.marginTop = 10;
		data3.marginLeft = 30;
		data3.marginRight = 30;
		layout.add(radioGroupNivelDetalhe, data3);
		// The converter maps the group's list to one NivelDetalhe. On the way to the selector it
		// takes the first element, giving null for a null or empty list, so [X] becomes X. On the
		// way back it wraps the value in a one-element list.
		this.binder.bind(MRelatorioProducaoSerieHistoricaSeletor.meta.nivelDetalhe, radioGroupNivelDetalhe,
				new FieldConverter<RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe, List<RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe>>() {
					public Class<RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe> getAttributeType() {
						return RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe.class;
					}

					@Override
					public RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe convertToAttributeType(List<RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe> value) {
						RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe attribute = null;
						if (value != null && !value.isEmpty()) {
							attribute = value.iterator().next();
						}
						return attribute;
					}

					@Override
					public List<RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe> convertToViewType(RelatorioProducaoSerieHistoricaSeletor.NivelDetalhe value) {
						return Arrays.asList(value);
					}
				});

		// The combo searches through the municipality presenter supplied by param. The same param
		// also holds the unit, team and professional presenters that the listeners below re-scope.
		this.municipioTypedComboInput = new DimensaoMunicipioTypedComboInput(param.getDimensaoMunicipioTypedComboPresenter());
		this.municipioTypedComboInput.addEventListener(PeInput.VALUE_CHANGED, new IPeEventListener() {
            @Override
            public void handleEvent(PeEventObject event) {
                // Changing the municipality re-scopes the health unit, team and professional
                // lookups to its id. Clearing the unit also clears the team and professional.
                unidadeSaudeTypedComboInput.clearValue();
                param.getDimensaoUnidadeSaudeTypedComboPresenter().setIdDimensaoMunicio(
                        municipioTypedComboInput.getLongValue()
                );

                param.getDimensaoEquipeTypedComboPresenter().setIdDimensaoMunicio(
                        municipioTypedComboInput.getLongValue()
                );

                param.getDimensaoProfissionalTypedComboPresenter().setIdDimensaoMunicio(
                        municipioTypedComboInput.getLongValue()
                );
            }
        });

		PeLabel labelMunicipio = new PeLabel("Município", EsusFonte.LABEL);
		PeVerticalData data4 = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		data4.marginLeft = 30;
		data4.marginRight = 30;
		data4.marginTop = 10;
		layout.add(labelMunicipio, data4);
		data4.marginTop = 1;
		layout.add(this.municipioTypedComboInput, data4);
		// The label and its combo share one visibility, so a disabled filter leaves no stray
		// label. EXCLUDED also removes the space they would take up.
		PeVisibility visibilityMunicipio = param.isFiltraMunicipio() ? PeVisibility.VISIBLE
				: PeVisibility.EXCLUDED;
		this.municipioTypedComboInput.setVisibility(visibilityMunicipio);
		labelMunicipio.setVisibility(visibilityMunicipio);

		// The converter from the combo class turns the selected entry into the idDimMunicipio
		// attribute for fillOut.
		this.binder.bind(MRelatorioProducaoSerieHistoricaSeletor.meta.idDimMunicipio, this.municipioTypedComboInput,
                new DimensaoMunicipioTypedComboInput.FieldConverter());

		this.unidadeSaudeTypedComboInput = new DimensaoUnidadeSaudeTypedComboInput(param.getDimensaoUnidadeSaudeTypedComboPresenter());
		// Pushes the chosen unit's CNES to the team and professional presenters, or null when the
		// unit is cleared, so their searches only list matches for that unit. Both combos are then
		// cleared, so they cannot keep a team or professional from a different unit.
		this.unidadeSaudeTypedComboInput.addEventListener(PeInput.VALUE_CHANGED, new IPeEventListener() {
            @Override
            public void handleEvent(PeEventObject event) {
                DimensaoUnidadeSaudeSearchDTO fieldValue = unidadeSaudeTypedComboInput.getFieldValue();
                param.getDimensaoEquipeTypedComboPresenter().setCnes(
                        fieldValue != null ? fieldValue.getCnes() : null
                );

                param.getDimensaoProfissionalTypedComboPresenter().setCnes(
                        fieldValue != null ? fieldValue.getCnes() : null
                );

                equipeTypedComboInput.clearValue();
                profissionalTypedComboInput.clearValue();
            }
        });

		PeLabel labelUnidadeSaude = new PeLabel("Unidade de saúde", EsusFonte.LABEL);
		PeVerticalData data5 = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		data5.marginLeft = 30;
		data5.marginRight = 30;
		data5.marginTop = 10;
		layout.add(labelUnidadeSaude, data5);
		data5.marginTop = 1;
		layout.add(this.unidadeSaudeTypedComboInput, data5);
		PeVisibility visibilityUnidadeSaude = param.isFiltraUnidadeSaude() ? PeVisibility.VISIBLE
				: PeVisibility.EXCLUDED;
		this.unidadeSaudeTypedComboInput.setVisibility(visibilityUnidadeSaude);
		labelUnidadeSaude.setVisibility(visibilityUnidadeSaude);

		this.binder.bind(MRelatorioProducaoSerieHistoricaSeletor.meta.idDimUnidadeSaude, this.unidadeSaudeTypedComboInput,
                new DimensaoUnidadeSaudeTypedComboInput.FieldConverter());

		this.equipeTypedComboInput = new DimensaoEquipeTypedComboInput(param.getDimensaoEquipeTypedComboPresenter());
		// Clears the professional first, since a professional chosen under the old team may not
		// belong to the new one. With a team chosen, the unit presenter looks up the team's CNES
		// and the professional search is limited to the team's INE. Clearing the team only removes
		// the INE limit and leaves the unit untouched.
		this.equipeTypedComboInput.addEventListener(PeInput.VALUE_CHANGED, new IPeEventListener() {
            @Override
            public void handleEvent(PeEventObject event) {
                profissionalTypedComboInput.clearValue();

                DimensaoEquipeSearchDTO fieldValue = equipeTypedComboInput.getFieldValue();
                if (fieldValue != null) {
                    param.getDimensaoUnidadeSaudeTypedComboPresenter().lookupWithParameters(fieldValue.getCnes());

                    param.getDimensaoProfissionalTypedComboPresenter().setIne(fieldValue.getIne());
                } else {
                    param.getDimensaoProfissionalTypedComboPresenter().setIne(null);
                }
            }
        });
		PeLabel labelEquipe = new PeLabel("Equipe", EsusFonte.LABEL);
		PeVerticalData data6 = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		data6.marginLeft = 30;
		data6.marginRight = 30;
		data6.marginTop = 10;
		layout.add(labelEquipe, data6);
		data6.marginTop = 1;
		layout.add(this.equipeTypedComboInput, data6);
		PeVisibility visibilityEquipe = param.isFiltraEquipe() ? PeVisibility.VISIBLE
				: PeVisibility.EXCLUDED;
		this.equipeTypedComboInput.setVisibility(visibilityEquipe);
		labelEquipe.setVisibility(visibilityEquipe);

		this.binder.bind(MRelatorioProducaoSerieHistoricaSeletor.meta.idDimEquipe, this.equipeTypedComboInput,
                new DimensaoEquipeTypedComboInput.FieldConverter());

		this.profissionalTypedComboInput = new DimensaoProfissionalTypedComboInput(param.getDimensaoProfissionalTypedComboPresenter());
		// A chosen professional drives the other combos: the unit presenter looks up its CNES, and
		// the team presenter is scoped to that CNES and looks up its INE. The category combo is
		// always cleared and is disabled while a professional is set, so only one of the two can
		// hold a value. This listener reads grupoCboTypedComboInput when it runs, and that field
		// is assigned further below.
		this.profissionalTypedComboInput.addEventListener(PeInput.VALUE_CHANGED, new IPeEventListener() {
            @Override
            public void handleEvent(PeEventObject event) {
				DimensaoProfissionalSearchDTO fieldValue = profissionalTypedComboInput.getFieldValue();
				if (fieldValue != null) {
					param.getDimensaoUnidadeSaudeTypedComboPresenter().lookupWithParameters(fieldValue.getCnes());
					param.getDimensaoEquipeTypedComboPresenter().setCnes(fieldValue.getCnes());
					param.getDimensaoEquipeTypedComboPresenter().lookupWithParameters(fieldValue.getIne());
                }

                grupoCboTypedComboInput.clearValue();

                if (fieldValue != null) {
                    grupoCboTypedComboInput.setEnable(false);
                } else {
                    grupoCboTypedComboInput.setEnable(true);
                }
            }
        });

		PeLabel labelProfissional = new PeLabel("Profissional", EsusFonte.LABEL);
		PeVerticalData data7 = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		data7.marginLeft = 30;
		data7.marginRight = 30;
		data7.marginTop = 10;
		layout.add(labelProfissional, data7);
		data7.marginTop = 1;
		layout.add(this.profissionalTypedComboInput, data7);
		PeVisibility visibilityProfissional = param.isFiltraProfissional() ? PeVisibility.VISIBLE
				: PeVisibility.EXCLUDED;
		this.profissionalTypedComboInput.setVisibility(visibilityProfissional);
		labelProfissional.setVisibility(visibilityProfissional);

		// The professional combo is bound twice. One converter takes the professional id and the
		// other the CBO id, so a single selection fills both idDimProfissional and idDimCbo.
		this.binder.bind(MRelatorioProducaoSerieHistoricaSeletor.meta.idDimProfissional, this.profissionalTypedComboInput,
                new DimensaoProfissionalTypedComboInput.FieldConverterIdProfissional());

		this.binder.bind(MRelatorioProducaoSerieHistoricaSeletor.meta.idDimCbo, this.profissionalTypedComboInput,
                new DimensaoProfissionalTypedComboInput.FieldConverterIdDimensaoCbo());

		this.grupoCboTypedComboInput = new DimensaoGrupoCboTypedComboInput(param.getDimensaoGrupoCboTypedComboPresenter());
		this.grupoCboTypedComboInput.setAlias("GrupoCbo");
		// Mirror of the professional listener: picking a category clears the professional and
		// disables it until the category is emptied again.
		this.grupoCboTypedComboInput.addEventListener(PeInput.VALUE_CHANGED, new IPeEventListener() {
            @Override
            public void handleEvent(PeEventObject event) {
                profissionalTypedComboInput.clearValue();
                if (grupoCboTypedComboInput.getValue() != null) {
                    profissionalTypedComboInput.setEnable(false);
                } else {
                    profissionalTypedComboInput.setEnable(true);
                }
            }
        });

		PeLabel labelCategoriaProfissional = new PeLabel("Categoria profissional", EsusFonte.LABEL);
		PeVerticalData data8 = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		data8.marginLeft = 30;
		data8.marginRight = 30;
		data8.marginTop = 10;
		layout.add(labelCategoriaProfissional, data8);
		data8.marginTop = 1;
		layout.add(this.grupoCboTypedComboInput, data8);
		PeVisibility visibilityCategoriaProfissional = param.isFiltraCategoriaProfissional() ? PeVisibility.VISIBLE : PeVisibility.EXCLUDED;
		this.grupoCboTypedComboInput.setVisibility(visibilityCategoriaProfissional);
		labelCategoriaProfissional.setVisibility(visibilityCategoriaProfissional);

		// Two bindings read the same category selection, one into grupoCboIdentificador and one
		// into grupoCboDescricao.
		this.binder.bind(MRelatorioProducaoSerieHistoricaSeletor.meta.grupoCboIdentificador, this.grupoCboTypedComboInput,
                new DimensaoGrupoCboTypedComboInput.FieldConverterIdentificador());

		this.binder.bind(MRelatorioProducaoSerieHistoricaSeletor.meta.grupoCboDescricao, this.grupoCboTypedComboInput,
                new DimensaoGrupoCboTypedComboInput.FieldConverterDescricao());

		PeLabel labelAvisoProfissionalOuCategoria = new PeLabel("Preencha apenas um dos campos: Profissional ou Categoria profissional", EsusFonte.LATO_11_666666);
		PeVerticalData data9 = new PeVerticalData(PeHorizontalAlignment.RIGHT, PeVerticalAlignment.MIDDLE);
		data9.marginLeft = 30;
		data9.marginRight = 30;
		data9.marginTop = 10;
		data9.marginBottom = 10;
		layout.add(labelAvisoProfissionalOuCategoria, data9);
		// The warning follows the professional filter's visibility only, so it is shown whenever
		// that filter is, whatever the category filter's setting.
		labelAvisoProfissionalOuCategoria.setVisibility(param.isFiltraProfissional() ? PeVisibility.VISIBLE : PeVisibility.EXCLUDED);

		radioGroupTipoProducao = new RespostaFormularioRadioGroupFieldSetPanel<>();
		radioGroupTipoProducao.setAlias("TipoProducao");
		// Unlike the detail-level group, this one is sized to and offers every TipoProducao
		// constant.
		GroupFieldSetPanelBooleanInput.Attributes<TipoProducao> groupAttrsTipoProducao =
				new GroupFieldSetPanelBooleanInput.Attributes<>(TipoProducao.values().length);
		groupAttrsTipoProducao.setGroupRadioName("radioGroupTipoProducaoSerieHistorica");
		groupAttrsTipoProducao.setCaption("Produções");
		groupAttrsTipoProducao.setValues(Arrays.asList(TipoProducao.values()));
		// The delegate names its handler by the string "radioValueChanged", so that method's name
		// and this string must stay the same.
		groupAttrsTipoProducao.setEventListener(PeInput.VALUE_CHANGED, new PeDelegate(this, "radioValueChanged"));
		groupAttrsTipoProducao.setHorizontalSpacing(60);
		radioGroupTipoProducao.render(groupAttrsTipoProducao);
		// The default comes from param as a one-element list, and param also decides whether the
		// user may change it.
		radioGroupTipoProducao.setFieldValue(Arrays.asList(param.getTipoProducaoDefaultValue()));
		radioGroupTipoProducao.setEnable(param.isEnableTipoProducao());

		PeVerticalData data10 = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		data10.marginTop = 10;
		data10.marginLeft = 30;
		data10.marginRight = 30;
		layout.add(radioGroupTipoProducao, data10);
		radioGroupTipoProducao.setVisibility(param.isVisibleTipoProducao() ?
				PeVisibility.VISIBLE :
				PeVisibility.EXCLUDED);
		// Same list-to-single-value conversion as for the detail level: first element or null on
		// the way in, a one-element list on the way out.
		this.binder.bind(MRelatorioProducaoSerieHistoricaSeletor.meta.tipoProducao, radioGroupTipoProducao,
				new FieldConverter<TipoProducao, List<TipoProducao>>() {

					public Class<TipoProducao> getAttributeType() {
						return TipoProducao.class;
					}

					@Override
					public TipoProducao convertToAttributeType(List<TipoProducao> value) {
                        TipoProducao attribute = null;
                        if (value != null && !value.isEmpty()) {
                            attribute = value.iterator().next();
                        }
                        return attribute;
                    }

                    @Override
                    public List<TipoProducao> convertToViewType(TipoProducao value) {
                        return Arrays.asList(value);
                    }
                });

        PeVerticalData data11 = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.TOP);
        data11.marginTop = 20;
        data11.marginBottom = 25;

		// The custom-filters panel is always built, even when it is not added below. getSelectors
		// reads its value and descriptions in every case.
		this.filtrosPersonalizados = new FiltrosPersonalizadosPanel(param.getDynamicSelectorTypedComboPresenter());
		FieldSetPanel fieldSetPanel = EsusViewUtils.internalCssPanel("Filtros personalizados", this.filtrosPersonalizados);
		fieldSetPanel.getLabel().setFont(Fonte.LATO_BOLD_12_787878);

        data11.marginRight = 0;

		// The custom filters panel is only shown when there are selector definitions
		if (!param.getDynamicSelectorTypedComboPresenter().getSeletorDefinitions().isEmpty()) {
			layout.add(fieldSetPanel, data11);
		}
    }

    /**
     * Builds the selector the presenter uses to generate the report. fillOut fills every bound
     * attribute, then custom-filter values and descriptions are copied in. Display texts are
     * composed from each chosen combo entry, for example a CNS of 123 and name N give "123 - N".
     * Any text whose combo is empty is left as fillOut set it. The filtra flags are copied from
     * param so the report knows which filters the form offered. Calling this before render fails,
     * because the combos are still null.
     */
    public RelatorioProducaoSerieHistoricaSeletor getSelectors() {
        RelatorioProducaoSerieHistoricaSeletor seletor = this.binder.fillOut();
        seletor.setDynamicSeletors(this.filtrosPersonalizados.getFieldValue());
        seletor.setDescricaoSeletores(this.filtrosPersonalizados.descriptionSelectors());

		DimensaoProfissionalSearchDTO profissionalValue = this.profissionalTypedComboInput.getFieldValue();
		if (profissionalValue != null) {
			seletor.setProfissionalNomeComCns(profissionalValue.getCns() + " - " + profissionalValue.getNome());
			seletor.setCboNome(profissionalValue.getCboCodigo() + " - " + profissionalValue.getCboNome());
			seletor.setProfissionalCns(profissionalValue.getCns());
			seletor.setProfissionalNome(profissionalValue.getNome());
        }

		DimensaoEquipeSearchDTO equipeValue = this.equipeTypedComboInput.getFieldValue();
		if (equipeValue != null) {
			seletor.setEquipeNome(equipeValue.getIne() + " - " + equipeValue.getNome());
        }

		DimensaoUnidadeSaudeSearchDTO unidadeSaudeValue = this.unidadeSaudeTypedComboInput.getFieldValue();
		if (unidadeSaudeValue != null) {
			seletor.setUnidadeSaudeNome(unidadeSaudeValue.getNome());
        }

		DimensaoMunicipioSearchDTO municipioValue = this.municipioTypedComboInput.getFieldValue();
		if (municipioValue != null) {
			seletor.setMunicipioNome(municipioValue.getNome());
			seletor.setNomeUnidadeFederacao(municipioValue.getNomeEstado());
        }

		seletor.setFiltraMunicipio(param.isFiltraMunicipio());
		seletor.setFiltraUnidadeSaude(param.isFiltraUnidadeSaude());
		seletor.setFiltraEquipe(param.isFiltraEquipe());
		seletor.setFiltraProfissional(param.isFiltraProfissional());
		seletor.setFiltraNivelDetalhe(param.isNiveisDetalheVisible());

		return seletor;
    }

    /**
     * Opens the presenter's PDF writer in a new native window of 800 by 600 pixels. A null writer
     * is ignored and no window opens.
     */
    public void downloadReport(IPeOutputWriter outputWriter) {
		if (outputWriter != null) {
			PeNativeWindowFeatures features = new PeNativeWindowFeatures();
			features.width = 800;
			features.height = 600;
			PeFacesApplication.getInstance().openWindow(outputWriter, features);
        }
    }

    /**
     * Hands the CSV downloader to the application to start the file download; null is ignored.
     */
    public void downloadCsv(IPeFileDownloader peFileDownloader) {
		if (peFileDownloader != null) {
			PeFacesApplication.getInstance().downloadFile(peFileDownloader);
		}
	}

	/**
	 * Shows a failed request's validation result. For a CoreValidationException the period picker
	 * first marks its own combos, then any error keyed by the nivelDetalhe alias marks the radio
	 * group, and the collected message appears in a dialog. Any other exception only shows its
	 * message. The footer buttons are restored in both cases, so a failed request does not leave
	 * them locked in the loading state.
	 */
	public void notificaValidacao(Exception e) {
		if (e instanceof CoreValidationException) {
			CoreValidationException coreValidationException = (CoreValidationException) e;
			this.datePeriod.notificaValidacao(coreValidationException);
			Map<String, Exception> errors = coreValidationException.getErrors();
			for (Map.Entry<String, Exception> entry : errors.entrySet()) {
				String key = entry.getKey();
				Exception exception = entry.getValue();
				if (MRelatorioProducaoSerieHistoricaSeletor.meta.nivelDetalhe.getAlias().equals(key)) {
					radioGroupNivelDetalhe.markInvalid(exception.getMessage());
				}
			}
			showDialogAtencao(coreValidationException.getMessager().toString());
		} else {
			showDialogAtencao(e.getMessage());
        }
        disableLooadingButtons();
    }

    /**
     * Creates both footer buttons and stores them in fields. Calling this again replaces the
     * stored buttons with new ones. The click handlers are named by string, so the slot methods
     * below must keep those names. They are added CSV first, then print, in a right-aligned panel.
     */
    @Override
    public View getFooterWidget() {
		List<FooterButtonPanel.Button> buttons = new LinkedList<>();
        this.exportarCsv = FooterButtonPanel.novoBotao(this.getClass(), EsusButton.EXPORTAR_CSV.getWidth(), EsusButton.EXPORTAR_CSV, new PeDelegate(this, "slotOnClickExportarCsv"));
        this.imprimir = FooterButtonPanel.novoBotao(this.getClass(), EsusButton.IMPRIMIR.getWidth(), EsusButton.IMPRIMIR, new PeDelegate(this, "slotOnClickImprimir"));
		PeHorizontalPanel buttonPanel = FooterButtonPanel.createButtonPanel(this.getClass(), buttons, PeHorizontalAlignment.RIGHT);
        buttonPanel.add(this.exportarCsv);
        buttonPanel.add(this.imprimir);

        return new BaseFooterWigdet(buttonPanel);

    }

    protected void slotOnClickVoltar(PeEventObject event) {
		this.presenter.goBack(false);
    }

    /**
     * Puts the print button into its loading caption and class and disables both buttons, so no
     * second request can start. They stay disabled until disableLooadingButtons runs.
     */
    protected void slotOnClickImprimir(PeEventObject event) {
		clearInvalidValidation();

		this.imprimir.setText("Imprimindo");
		this.imprimir.setCssClass(LOADING_CLASS);
        this.imprimir.disable();
        this.exportarCsv.disable();
		this.presenter.printPdf(getSelectors());
    }

    /**
     * Same loading flow as printing. The CSV button is widened to 140 so the longer caption fits,
     * and disableLooadingButtons restores its normal width.
     */
    protected void slotOnClickExportarCsv(PeEventObject event) {
		clearInvalidValidation();
		this.exportarCsv.setText("Exportando CSV");
		this.exportarCsv.setCssClass(LOADING_CLASS);
		this.exportarCsv.setWidth(140);
		this.imprimir.disable();
		this.exportarCsv.disable();
		this.presenter.printCsv(getSelectors());
	}

    /**
     * Reports the single selected production type to the presenter. get(0) expects the group to
     * hold at least one value when it fires.
     */
    protected void radioValueChanged(PeEventObject event) {
		this.presenter.notifyTipoProducao(radioGroupTipoProducao.getFieldValue().get(0));
	}

    protected void clearInvalidValidation() {
    }

    /**
     * Months and years are passed straight to the period composite; months count from 1.
     */
    public void setPeriodo(int mesInicial, int anoInicial, int mesFinal, int anoFinal) {
		this.datePeriod.fillIn(mesInicial, anoInicial, mesFinal, anoFinal);
    }

	/**
	 * Undoes both loading states: caption, width for the CSV button, loading class and enabled
	 * state. It needs getFooterWidget to have created the buttons.
	 */
	public void disableLooadingButtons() {
		this.imprimir.setText(EsusButton.IMPRIMIR.getCaption());
		this.imprimir.removeCssClass(LOADING_CLASS);
		this.imprimir.enable();

		this.exportarCsv.setText(EsusButton.EXPORTAR_CSV.getCaption());
		this.exportarCsv.setWidth(EsusButton.EXPORTAR_CSV.getWidth());
		this.exportarCsv.removeCssClass(LOADING_CLASS);
		this.exportarCsv.enable();
    }

    /**
     * Non-static inner class, so it can read the view's param for the first year and call its
     * presenter from the shortcut buttons.
     */
    @SuppressWarnings("unchecked")
    class PeCompositeCompetenciaSerieHistorica extends PeVerticalPanel implements FormField<DataPeriodoSeletor> {
		private ComboMonth comboMesInicio;
		private ComboAno comboAnoInicio;

		private ComboMonth comboMesFinal;
		private ComboAno comboAnoFinal;

		private CssButton btn3Meses;
		private CssButton btn6Meses;
		private CssButton btn12Meses;

		/**
		 * Prefix for the combo aliases, so each one is named after this class plus its own suffix.
		 */
		private final String PREFIX_ALIAS = PeCompositeCompetenciaSerieHistorica.class.getSimpleName() + ".";

        public PeCompositeCompetenciaSerieHistorica() {
            super();
            init();
        }

        /**
         * Turns the four combos into a DataPeriodoSeletor. Each end is set only when both its
         * month and year are chosen, otherwise it stays null. The month number counts from 1 while
         * Calendar.MONTH counts from 0, so month 3 becomes 2. The day is set to 1 before the
         * month, so that a current day of 31 does not roll a short month over into the next. One
         * Calendar serves both ends, and each block resets all three fields. The start is snapped
         * to the first moment of its month and the end to the last moment of its month.
         */
        public DataPeriodoSeletor getFieldValue() {
			this.comboMesInicio.clearInvalid();
			this.comboAnoInicio.clearInvalid();
			this.comboMesFinal.clearInvalid();
			this.comboAnoFinal.clearInvalid();

			Integer mesInicial = this.comboMesInicio.getSelectedValue() != null ? new Integer(this.comboMesInicio.getSelectedValue().getNumero()) : null;
			Integer anoInicial = this.comboAnoInicio.getSelectedValue();
			Integer mesFinal = this.comboMesFinal.getSelectedValue() != null ?
					new Integer(this.comboMesFinal.getSelectedValue().getNumero()) :
					null;
			Integer anoFinal = this.comboAnoFinal.getSelectedValue();

			DataPeriodoSeletor dataPeriodoSeletor = new DataPeriodoSeletor();

            Calendar calendar = Calendar.getInstance();
            if (mesInicial != null && anoInicial != null) {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, mesInicial - 1);
                calendar.set(Calendar.YEAR, anoInicial);
                dataPeriodoSeletor.setDateInicial(EsusDataUtil.getFirstDaytimeOfMonth(calendar.getTime()));
            }

            if (mesFinal != null && anoFinal != null) {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, mesFinal - 1);
                calendar.set(Calendar.YEAR, anoFinal);
                dataPeriodoSeletor.setDateFinal(EsusDataUtil.getLastDaytimeOfMonth(calendar.getTime()));
            }
            return dataPeriodoSeletor;
        }

        public void setFieldValue(DataPeriodoSeletor value) {

        }

        /**
         * Removes any invalid marks before emptying all four combos.
         */
        public void clearFieldValue() {
			this.comboMesInicio.clearInvalid();
			this.comboAnoInicio.clearInvalid();
			this.comboMesFinal.clearInvalid();
			this.comboAnoFinal.clearInvalid();

			this.comboMesInicio.clearFieldValue();
			this.comboAnoInicio.clearFieldValue();
			this.comboMesFinal.clearFieldValue();
			this.comboAnoFinal.clearFieldValue();
		}

		public Class<DataPeriodoSeletor> getTypeClass() {
            return DataPeriodoSeletor.class;
        }

        /**
         * Clears stale invalid marks, then selects the given period. Months count from 1 and index
         * MonthDbEnum.values() at month minus 1, so a month outside the enum's range throws
         * ArrayIndexOutOfBoundsException. Each year combo gets the number as its value and its
         * decimal text as its label.
         */
        public void fillIn(int mesInicial, int anoInicial, int mesFinal, int anoFinal) {
			if (!this.comboMesInicio.isValid()) {
				this.comboMesInicio.clearInvalid();
			}
			if (!this.comboAnoInicio.isValid()) {
				this.comboAnoInicio.clearInvalid();
			}
			if (!this.comboMesFinal.isValid()) {
				this.comboMesFinal.clearInvalid();
			}
			if (!this.comboAnoFinal.isValid()) {
				this.comboAnoFinal.clearInvalid();
			}

			this.comboMesInicio.setBeanValueSilently(MonthDbEnum.values()[mesInicial - 1]);
			this.comboAnoInicio.setValueSilently(anoInicial, new Integer(anoInicial).toString());

			this.comboMesFinal.setBeanValueSilently(MonthDbEnum.values()[mesFinal - 1]);
			this.comboAnoFinal.setValueSilently(anoFinal, new Integer(anoFinal).toString());

		}

		/**
		 * Only T10InvalidFieldValueException entries are used; other errors are skipped here. An
		 * error on the start, matched by field label or by the dateInicial alias, marks both start
		 * combos, and the same holds for the end. An error keyed by the whole periodo alias marks
		 * all four.
		 */
		public void notificaValidacao(CoreValidationException e) {
			Map<String, Exception> errors = e.getErrors();
			for (Map.Entry<String, Exception> entry : errors.entrySet()) {
				String key = entry.getKey();
				Exception exception = entry.getValue();
				if (!(exception instanceof T10InvalidFieldValueException)) {
					continue;
                }

                T10InvalidFieldValueException invalidFieldException = (T10InvalidFieldValueException) exception;
                String fieldName = invalidFieldException.getFieldName();

                if ("Período inicial".equals(fieldName) || MDataPeriodoSeletor.meta.dateInicial.getAlias().equals(key)) {
					this.comboMesInicio.markInvalid(invalidFieldException.getMessage());
					this.comboAnoInicio.markInvalid(invalidFieldException.getMessage());
                } else if ("Período final".equals(fieldName) || MDataPeriodoSeletor.meta.dateFinal.getAlias().equals(key)) {
					this.comboMesFinal.markInvalid(invalidFieldException.getMessage());
					this.comboAnoFinal.markInvalid(invalidFieldException.getMessage());
                } else if (MRelatorioProducaoSerieHistoricaSeletor.meta.periodo().getAlias().equals(key)) {
					this.comboMesInicio.markInvalid(invalidFieldException.getMessage());
					this.comboAnoInicio.markInvalid(invalidFieldException.getMessage());
					this.comboMesFinal.markInvalid(invalidFieldException.getMessage());
					this.comboAnoFinal.markInvalid(invalidFieldException.getMessage());
                }
            }
        }

        public PeCompositeCompetenciaSerieHistorica(PeVerticalPanel.Attributes attrs) {
            super(attrs);
            init();
        }

        /**
         * Clears an invalid mark on the start month or year once either changes, so the user's
         * correction removes the error shown.
         */
        public void changeInvalidCompetenciaInicial(PeEventObject event) {
			if (!this.comboMesInicio.isValid()) {
				this.comboMesInicio.clearInvalid();
			}
			if (!this.comboAnoInicio.isValid()) {
				this.comboAnoInicio.clearInvalid();
			}
		}

		/**
		 * Same as the start handler, but for the end month and year.
		 */
		public void changeInvalidCompetenciaFinal(PeEventObject event) {
			if (!this.comboMesFinal.isValid()) {
				this.comboMesFinal.clearInvalid();
			}
			if (!this.comboAnoFinal.isValid()) {
				this.comboAnoFinal.clearInvalid();
			}
		}

		/**
		 * Both month and both year combos are integer combos that force a selection from their
		 * list. When param supplies a first year, both year combos start from it. The row of
		 * shortcut buttons is added above the start-until-end row of combos.
		 */
		private void init() {
			PeComboInput.Attributes attrs = new PeComboInput.Attributes();
			attrs.setType(PeComboInput.Type.INTEGER);
			attrs.setForceSelection(true);

			this.comboMesInicio = new ComboMonth(attrs);
			this.comboMesInicio.setAlias(PREFIX_ALIAS + "ComboMesInicial");
			this.comboMesInicio.addEventListener(PeComboInput.VALUE_CHANGED, new PeDelegate(this, "changeInvalidCompetenciaInicial"));

			ComboAno.Attributes attrs1 = new ComboAno.Attributes();
			attrs1.setType(PeComboInput.Type.INTEGER);
			attrs1.setForceSelection(true);

			if (param.getAnoInicial() != null) {
				attrs1.setAnoInicial(param.getAnoInicial());
            }
            this.comboAnoInicio = new ComboAno(attrs1);
            this.comboAnoInicio.setAlias(PREFIX_ALIAS + "ComboAnoInicial");
            this.comboAnoInicio.addEventListener(PeComboInput.VALUE_CHANGED, new PeDelegate(this, "changeInvalidCompetenciaInicial"));

			PeComboInput.Attributes attrs2 = new PeComboInput.Attributes();
			attrs2.setType(PeComboInput.Type.INTEGER);
			attrs2.setForceSelection(true);

			this.comboMesFinal = new ComboMonth(attrs2);
			this.comboMesFinal.setAlias(PREFIX_ALIAS + "ComboMesFinal");
			this.comboMesFinal.addEventListener(PeComboInput.VALUE_CHANGED, new PeDelegate(this, "changeInvalidCompetenciaFinal"));

			ComboAno.Attributes attrs3 = new ComboAno.Attributes();
			attrs3.setType(PeComboInput.Type.INTEGER);
			attrs3.setForceSelection(true);

			if (param.getAnoInicial() != null) {
				attrs3.setAnoInicial(param.getAnoInicial());
            }

            this.comboAnoFinal = new ComboAno(attrs3);
            this.comboAnoFinal.setAlias(PREFIX_ALIAS + "ComboAnoFinal");
            this.comboAnoFinal.addEventListener(PeComboInput.VALUE_CHANGED, new PeDelegate(this, "changeInvalidCompetenciaFinal"));

			PeHorizontalPanel.Attributes attr = new PeHorizontalPanel.Attributes();

			attr.setSpacing(10);
			attr.setMargin(new int[]{5, 0});
			PeHorizontalPanel row = new PeHorizontalPanel(attr);

			CssButton.Attributes attr_ = new CssButton.Attributes();
			attr_.setHeight(20);
			attr_.setWidth(100);
			attr_.setBorder(true);
			attr_.setShadow(false);
			attr_.setCor(CssButtonColor.CINZA);
			attr_.setText("Últimos 3 meses");

			this.btn3Meses = new CssButton(attr_);
			// Each shortcut button only reports its month count (3, 6 or 12) to the presenter; the
			// combos change only if the presenter calls back through setPeriodo.
			this.btn3Meses.addEventListener(PeSimpleButton.CLICK, new IPeEventListener() {
				public void handleEvent(PeEventObject event) {
                    changeRadios(3);
                }
            });
            row.add(btn3Meses);

			attr_ = new CssButton.Attributes();
			attr_.setHeight(20);
			attr_.setWidth(100);
			attr_.setBorder(true);
			attr_.setShadow(false);
			attr_.setCor(CssButtonColor.CINZA);
			attr_.setText("Últimos 6 meses");

			this.btn6Meses = new CssButton(attr_);
			this.btn6Meses.addEventListener(PeSimpleButton.CLICK, new IPeEventListener() {
				public void handleEvent(PeEventObject event) {
                    changeRadios(6);
                }
            });
            row.add(this.btn6Meses);

			attr_ = new CssButton.Attributes();
			attr_.setHeight(20);
			attr_.setWidth(110);
			attr_.setBorder(true);
			attr_.setShadow(false);
			attr_.setCor(CssButtonColor.CINZA);
			attr_.setText("Últimos 12 meses");

			this.btn12Meses = new CssButton(attr_);
			this.btn12Meses.addEventListener(PeSimpleButton.CLICK, new IPeEventListener() {
				public void handleEvent(PeEventObject event) {
                    changeRadios(12);
                }
            });
            row.add(this.btn12Meses);

			add(row, new PeVerticalData(PeHorizontalAlignment.LEFT, PeVerticalAlignment.MIDDLE));

			PeHorizontalPanel.Attributes attr1 = new PeHorizontalPanel.Attributes();
			attr1.setSpacing(10);
			PeHorizontalPanel row1 = new PeHorizontalPanel(attr1);

			PeHorizontalData layoutData = new PeHorizontalData();
			layoutData.verticalAlignment = PeVerticalAlignment.MIDDLE;

			row1.add(this.comboMesInicio, layoutData);
			row1.add(this.comboAnoInicio, layoutData);
			row1.add(new PeLabel(" até "), layoutData);

			row1.add(this.comboMesFinal, layoutData);
			row1.add(this.comboAnoFinal, layoutData);

			add(row1, new PeVerticalData(PeHorizontalAlignment.LEFT, PeVerticalAlignment.MIDDLE));
		}

		/**
		 * Passes the shortcut's month count to the presenter unchanged.
		 */
		public void changeRadios(Integer meses) {
			presenter.changeValueTipoPeriodo(meses);
		}
	}

	/**
	 * Builds the header help button, whose pop-up shows the report description supplied by param.
	 */
	public PeWidget<?> getHeaderRightWidget() {
		HelpPanel popupContent =
				new HelpPanel("Sobre este relatório", param.getTextHelper());
		popupContent.setAlias("popupHelp");
		return new HelpButton(popupContent);
	}

	/**
	 * Only the file id reaches the presenter, which then fetches the file.
	 */
	public void onClickBaixarArquivo(ArquivoTemporarioDto arquivoTemporarioDto) {
		presenter.downloadArquivo(arquivoTemporarioDto.getId());
	}

	/**
	 * Replaces the list of generated files shown in the panel with the one given.
	 */
	public void setArquivos(List<ArquivoTemporarioDto> arquivos) {
		arquivoFieldSetPanel.setFieldValue(arquivos);
	}
}
