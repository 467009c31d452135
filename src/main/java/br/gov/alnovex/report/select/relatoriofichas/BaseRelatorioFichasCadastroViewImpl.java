/*
 * Builds a report-selection form and turns the user's picks into a RelatorioFichaSeletor that the
 * presenter prints as PDF or exports as CSV. render lays out, in order, a linked-teams info panel,
 * a temporary-file list, a date, four cascading lookup combos (município, unidade de saúde,
 * equipe, profissional), a production-type radio group, a checklist of printable groups and, when
 * definitions exist, custom filters. Each combo's value-change listener reconfigures the
 * presenters behind the other combos, so the narrowing is shared through the parameter object.
 * getSelectors fills the selector from a FieldBinder and adds display names. The footer buttons
 * enter a loading state; notificaValidacao or disableLooadingButtons restores them, so render and
 * getFooterWidget must both run before any click.
 */
package br.gov.alnovex.report.select.relatoriofichas;

import br.gov.braretro.common.utils.date.EsusDataUtil;
import br.gov.braretro.common.validation.exception.CoreValidationException;
import br.gov.braretro.presentation.api.behavior.HasFooterWidget;
import br.gov.braretro.view.impl.ErpBaseViewImpl;
import br.gov.braretro.view.impl.databinding.FieldBinder;
import br.gov.braretro.view.impl.enums.style.EsusButton;
import br.gov.braretro.view.impl.enums.style.EsusFonte;
import br.gov.braretro.view.impl.utils.EsusViewUtils;
import br.gov.braretro.view.impl.widget.frame.BaseFooterWigdet;
import br.gov.braretro.view.impl.widget.frame.FieldSetPanel;
import br.gov.braretro.view.impl.widget.frame.FooterButtonPanel;
import br.gov.braretro.view.impl.widget.groupinput.GroupFieldSetPanelBooleanInput;
import br.gov.braretro.view.impl.widget.groupinput.RespostaFormularioRadioGroupFieldSetPanel;
import br.gov.alnovex.report.common.api.consolidado.TipoProducao;
import br.gov.alnovex.report.common.api.painelquadrosfichas.MRelatorioFichaSeletor;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioFichaSeletor;
import br.gov.alnovex.report.common.api.relatorios.DimensaoEquipeSearchDTO;
import br.gov.alnovex.report.common.api.relatorios.DimensaoMunicipioSearchDTO;
import br.gov.alnovex.report.common.api.relatorios.DimensaoProfissionalSearchDTO;
import br.gov.alnovex.report.common.api.relatorios.DimensaoUnidadeSaudeSearchDTO;
import br.gov.alnovex.report.relatoriofichas.BaseRelatorioFichasPresenter;
import br.gov.alnovex.report.relatoriofichas.BaseRelatorioFichasView;
import br.gov.alnovex.report.relatoriofichas.BaseRelatorioFichasViewParameters;
import br.gov.alnovex.report.select.EquipesVinculadasPanelInfo;
import br.gov.alnovex.report.select.relatoriofichas.filtros.FiltrosPersonalizadosPanel;
import br.gov.alnovex.report.widgets.ArquivoFieldSetPanel;
import br.gov.alnovex.report.widgets.DimensaoEquipeTypedComboInput;
import br.gov.alnovex.report.widgets.DimensaoGrupoCboTypedComboInput;
import br.gov.alnovex.report.widgets.DimensaoMunicipioTypedComboInput;
import br.gov.alnovex.report.widgets.DimensaoProfissionalTypedComboInput;
import br.gov.alnovex.report.widgets.DimensaoUnidadeSaudeTypedComboInput;
import br.gov.bradebex.esus.cds.domain.TerritorioDefaultValues;
import br.gov.bradebex.esus.fonte.Fonte;
import br.gov.bradebex.esus.widgets.button.CssButton;
import br.ufsc.bridge.pec.backend.integration.model.ArquivoTemporarioDto;

import com.performer.core.IPeEventListener;
import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeFacesApplication;
import com.performer.faces.PeLabel;
import com.performer.faces.download.IPeFileDownloader;
import com.performer.faces.download.IPeOutputWriter;
import com.performer.faces.inputs.PeDateInput;
import com.performer.faces.inputs.PeInput;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.layouts.PeVerticalLayout;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeNativeWindowFeatures;
import com.performer.faces.structs.PeVerticalAlignment;
import com.performer.faces.structs.PeVisibility;
import com.performer.util.StringUtils;
import com.triplice.seriet10.common.business.exceptions.T10Exception;
import com.triplice.seriet10.passiveview.View;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Declared abstract, so only subclasses are created.
 */
public abstract class BaseRelatorioFichasCadastroViewImpl
        extends ErpBaseViewImpl<BaseRelatorioFichasPresenter, BaseRelatorioFichasViewParameters>
        implements BaseRelatorioFichasView, HasFooterWidget {

    /**
     * One constant is used to add and remove the loading CSS class, so disableLooadingButtons
     * removes exactly what the two click slots added.
     */
    private static final String LOADING_CLASS = "loading_dots";

    /**
     * Bound to periodo().dateInicial, and the target of validation errors keyed "periodo".
     */
    private PeDateInput date;

    /**
     * The four combos below form a chain: each listener pushes the current pick into the
     * presenters the other combos use.
     */
    private DimensaoMunicipioTypedComboInput municipioTypedComboInput;
    /**
     * Not laid out in render; it is only cleared and enabled or disabled by the profissional
     * listener.
     */
    private DimensaoGrupoCboTypedComboInput grupoCboTypedComboInput;
    private DimensaoUnidadeSaudeTypedComboInput unidadeSaudeTypedComboInput;
    private DimensaoEquipeTypedComboInput equipeTypedComboInput;
    private DimensaoProfissionalTypedComboInput profissionalTypedComboInput;

    /**
     * Its field value becomes the selector's quadros in getSelectors.
     */
    private QuadrosImpressaoCheckGroupInputCssAccordionPanel checkGroupQuadros;
    /**
     * Always built, even when not laid out, because getSelectors reads it unconditionally.
     */
    private FiltrosPersonalizadosPanel filtrosPersonalizados;
    /**
     * Shows temporary files; setArquivos fills it and a download click lands in
     * onClickBaixarArquivo.
     */
    private ArquivoFieldSetPanel arquivoPanel;

    /**
     * Protected so subclasses can reach it; radioValueChanged reads only the first selected value.
     */
    protected RespostaFormularioRadioGroupFieldSetPanel<TipoProducao> radioGroupTipoProducao;

    /**
     * fillOut builds a new selector from every input bound in render; values that are not bound
     * are added afterwards in getSelectors.
     */
    private FieldBinder<RelatorioFichaSeletor> binder = new FieldBinder<>(
            RelatorioFichaSeletor.class);
    /**
     * Both buttons are created only in getFooterWidget; the slots and disableLooadingButtons
     * dereference them, so they fail if called before the footer exists.
     */
    private CssButton imprimir;
    private CssButton exportarCsv;

    public BaseRelatorioFichasCadastroViewImpl(final PeFacesApplication app,
            final BaseRelatorioFichasPresenter presenter) {
        super(app, presenter);
    }

    @Override
    public void render(final BaseRelatorioFichasViewParameters param) throws T10Exception {
        super.render(param);

        final PeVerticalLayout layout = new PeVerticalLayout(this);
        layout.setMargin(new int[] { 0, 190 });
        layout.setHorizontalAlignment(PeHorizontalAlignment.LEFT);

        // Placed first in the layout, with a fixed width of 665.
        final PeVerticalPanel panel = EquipesVinculadasPanelInfo.createEquipesVinculadasPanelInfo();
        panel.setWidth(665);
        layout.add(panel);

        PeVerticalData dataArquivo = new PeVerticalData(PeHorizontalAlignment.FILL,
                PeVerticalAlignment.MIDDLE);
        dataArquivo.marginTop = 20;
        arquivoPanel = new ArquivoFieldSetPanel();
        // The panel passes the DTO of the clicked file, so this view only forwards its id.
        arquivoPanel.setOnBaixarClickHandler(this::onClickBaixarArquivo);
        layout.add(arquivoPanel, dataArquivo);

        PeVerticalData dataEspacamento = new PeVerticalData(PeHorizontalAlignment.FILL,
                PeVerticalAlignment.MIDDLE);
        dataEspacamento.marginTop = 20;
        // An empty label used only to add 20 of top margin before the date.
        PeLabel labelVazio = new PeLabel("");
        layout.add(labelVazio, dataEspacamento);

        date = new PeDateInput();
        // Starts at today, and the max value of today keeps later dates out of the picker.
        date.setValue(EsusDataUtil.getDataAtual());
        date.setMaxValue(EsusDataUtil.getDataAtual());

        PeVerticalData dataLabelData = new PeVerticalData(PeHorizontalAlignment.FILL,
                PeVerticalAlignment.MIDDLE);
        dataLabelData.marginLeft = 30;
        dataLabelData.marginRight = 30;
        dataLabelData.marginTop = 10;
        PeLabel labelData = new PeLabel("Data \u263c", EsusFonte.LABEL);
        labelData.setAlias("RelatorioFichaSeletor.labelData");
        layout.add(labelData, dataLabelData);
        PeVerticalData dataDate = new PeVerticalData(PeHorizontalAlignment.LEFT,
                PeVerticalAlignment.MIDDLE);
        dataDate.marginLeft = 30;
        dataDate.marginRight = 30;
        layout.add(date, dataDate);
        // Only the start date of the period is bound; getSelectors marks the selector as
        // date-period with setDataPeriodo(true).
        binder.bind(MRelatorioFichaSeletor.meta.periodo().dateInicial, date);

        municipioTypedComboInput = new DimensaoMunicipioTypedComboInput(
                param.getDimensaoMunicipioTypedComboPresenter());
        // A new município narrows the unidade, equipe and profissional lookups to it. Clearing
        // the unidade also clears the equipe and profissional chosen before.
        municipioTypedComboInput.addEventListener(PeInput.VALUE_CHANGED, new IPeEventListener() {
            @Override
            public void handleEvent(final PeEventObject event) {
                // The listener reads the fields at event time, so it can use
                // unidadeSaudeTypedComboInput even though that field is assigned further down in
                // render.
                unidadeSaudeTypedComboInput.clearValue();
                param.getDimensaoUnidadeSaudeTypedComboPresenter().setIdDimensaoMunicio(
                        municipioTypedComboInput.getLongValue());

                param.getDimensaoEquipeTypedComboPresenter().setIdDimensaoMunicio(
                        municipioTypedComboInput.getLongValue());

                param.getDimensaoProfissionalTypedComboPresenter().setIdDimensaoMunicio(
                        municipioTypedComboInput.getLongValue());
            }
        });
        PeLabel labelMunicipio = new PeLabel("Município", EsusFonte.LABEL);
        PeVerticalData dataLabelMunicipio = new PeVerticalData(PeHorizontalAlignment.FILL,
                PeVerticalAlignment.MIDDLE);
        dataLabelMunicipio.marginLeft = 30;
        dataLabelMunicipio.marginRight = 30;
        dataLabelMunicipio.marginTop = 10;
        layout.add(labelMunicipio, dataLabelMunicipio);
        dataLabelMunicipio.marginTop = 1;
        layout.add(municipioTypedComboInput, dataLabelMunicipio);
        // Hidden combos are EXCLUDED but remain bound and keep their listeners, so the binder
        // still reads them in fillOut.
        PeVisibility visibilityMunicipio = param.isFiltraMunicipio() ? PeVisibility.VISIBLE
                : PeVisibility.EXCLUDED;
        municipioTypedComboInput.setVisibility(visibilityMunicipio);
        labelMunicipio.setVisibility(visibilityMunicipio);
        // The converter maps between the combo and the idDimMunicipio field of the selector.
        binder.bind(MRelatorioFichaSeletor.meta.idDimMunicipio, municipioTypedComboInput,
                new DimensaoMunicipioTypedComboInput.FieldConverter());

        unidadeSaudeTypedComboInput = new DimensaoUnidadeSaudeTypedComboInput(
                param.getDimensaoUnidadeSaudeTypedComboPresenter());
        unidadeSaudeTypedComboInput.addEventListener(PeInput.VALUE_CHANGED, new IPeEventListener() {
            @Override
            public void handleEvent(final PeEventObject event) {
                // Null when nothing is picked; then null is passed as the CNES to both the equipe
                // and profissional presenters.
                DimensaoUnidadeSaudeSearchDTO fieldValue = unidadeSaudeTypedComboInput
                        .getFieldValue();

                param.getDimensaoEquipeTypedComboPresenter()
                        .setCnes(fieldValue != null ? fieldValue.getCnes() : null);

                param.getDimensaoProfissionalTypedComboPresenter()
                        .setCnes(fieldValue != null ? fieldValue.getCnes() : null);

                // Clearing here fires the equipe and profissional listeners with an empty value, so
                // they look nothing up.
                equipeTypedComboInput.clearValue();
                profissionalTypedComboInput.clearValue();
            }
        });
        PeLabel labelUnidadeSaude = new PeLabel("Unidade de saúde", EsusFonte.LABEL);
        PeVerticalData dataLabelUnidadeSaude = new PeVerticalData(PeHorizontalAlignment.FILL,
                PeVerticalAlignment.MIDDLE);
        dataLabelUnidadeSaude.marginLeft = 30;
        dataLabelUnidadeSaude.marginRight = 30;
        dataLabelUnidadeSaude.marginTop = 10;
        layout.add(labelUnidadeSaude, dataLabelUnidadeSaude);
        dataLabelUnidadeSaude.marginTop = 1;
        layout.add(unidadeSaudeTypedComboInput, dataLabelUnidadeSaude);
        PeVisibility visibilityUnidadeSaude = param.isFiltraUnidadeSaude() ? PeVisibility.VISIBLE
                : PeVisibility.EXCLUDED;
        unidadeSaudeTypedComboInput.setVisibility(visibilityUnidadeSaude);
        labelUnidadeSaude.setVisibility(visibilityUnidadeSaude);
        binder.bind(MRelatorioFichaSeletor.meta.idDimUnidadeSaude, unidadeSaudeTypedComboInput,
                new DimensaoUnidadeSaudeTypedComboInput.FieldConverter());

        equipeTypedComboInput = new DimensaoEquipeTypedComboInput(
                param.getDimensaoEquipeTypedComboPresenter());
        equipeTypedComboInput.addEventListener(PeInput.VALUE_CHANGED, new IPeEventListener() {
            @Override
            public void handleEvent(final PeEventObject event) {
                // The profissional is cleared first, so any professional picked for a previous
                // team is dropped before the new team's INE is applied.
                profissionalTypedComboInput.clearValue();
                DimensaoEquipeSearchDTO fieldValue = equipeTypedComboInput.getFieldValue();

                // With a team, the unidade presenter receives lookupWithParameters with the team's
                // CNES and the profissional presenter is restricted to the team's INE; with none,
                // that INE restriction is set to null.
                if (fieldValue != null) {
                    param.getDimensaoUnidadeSaudeTypedComboPresenter()
                            .lookupWithParameters(fieldValue.getCnes());
                    param.getDimensaoProfissionalTypedComboPresenter().setIne(fieldValue.getIne());
                } else {
                    param.getDimensaoProfissionalTypedComboPresenter().setIne(null);
                }
            }

        });
        PeLabel labelEquipe = new PeLabel("Equipe", EsusFonte.LABEL);
        PeVerticalData dataLabelEquipe = new PeVerticalData(PeHorizontalAlignment.FILL,
                PeVerticalAlignment.MIDDLE);
        dataLabelEquipe.marginLeft = 30;
        dataLabelEquipe.marginRight = 30;
        dataLabelEquipe.marginTop = 10;
        layout.add(labelEquipe, dataLabelEquipe);
        dataLabelEquipe.marginTop = 1;
        layout.add(equipeTypedComboInput, dataLabelEquipe);
        PeVisibility visibilityEquipe = param.isFiltraIne() ? PeVisibility.VISIBLE
                : PeVisibility.EXCLUDED;
        equipeTypedComboInput.setVisibility(visibilityEquipe);
        labelEquipe.setVisibility(visibilityEquipe);
        binder.bind(MRelatorioFichaSeletor.meta.idDimEquipe, equipeTypedComboInput,
                new DimensaoEquipeTypedComboInput.FieldConverter());

        profissionalTypedComboInput = new DimensaoProfissionalTypedComboInput(
                param.getDimensaoProfissionalTypedComboPresenter());
        // Created next to the profissional combo because the profissional listener below clears
        // and toggles it.
        grupoCboTypedComboInput = new DimensaoGrupoCboTypedComboInput(
                param.getDimensaoGrupoCboTypedComboPresenter());
        profissionalTypedComboInput.addEventListener(PeInput.VALUE_CHANGED, new IPeEventListener() {
            @Override
            public void handleEvent(final PeEventObject event) {
                DimensaoProfissionalSearchDTO fieldValue = profissionalTypedComboInput
                        .getFieldValue();

                // A picked professional pushes its CNES into the unidade lookup, sets the equipe
                // presenter's CNES, then looks up the equipe by the professional's INE; nothing is
                // pushed when the pick is cleared.
                if (fieldValue != null) {
                    param.getDimensaoUnidadeSaudeTypedComboPresenter()
                            .lookupWithParameters(fieldValue.getCnes());
                    param.getDimensaoEquipeTypedComboPresenter().setCnes(fieldValue.getCnes());
                    param.getDimensaoEquipeTypedComboPresenter().lookupWithParameters(fieldValue.getIne());
                }

                // Always cleared, then disabled while a professional is picked and enabled again
                // once the pick is cleared.
                grupoCboTypedComboInput.clearValue();

                if (fieldValue != null) {
                    grupoCboTypedComboInput.setEnable(false);
                } else {
                    grupoCboTypedComboInput.setEnable(true);
                }
            }
        });
        PeLabel labelProfissional = new PeLabel("Profissional", EsusFonte.LABEL);
        PeVerticalData dataLabelProfissional = new PeVerticalData(PeHorizontalAlignment.FILL,
                PeVerticalAlignment.MIDDLE);
        dataLabelProfissional.marginLeft = 30;
        dataLabelProfissional.marginRight = 30;
        dataLabelProfissional.marginTop = 10;
        layout.add(labelProfissional, dataLabelProfissional);
        dataLabelProfissional.marginTop = 1;
        layout.add(profissionalTypedComboInput, dataLabelProfissional);
        PeVisibility visibilityProfissional = param.isFiltraProfissional() ? PeVisibility.VISIBLE
                : PeVisibility.EXCLUDED;
        profissionalTypedComboInput.setVisibility(visibilityProfissional);
        labelProfissional.setVisibility(visibilityProfissional);
        // The same combo is bound twice through two converters, so one pick fills both
        // idDimProfissional and idDimCbo.
        binder.bind(MRelatorioFichaSeletor.meta.idDimProfissional, profissionalTypedComboInput,
                new DimensaoProfissionalTypedComboInput.FieldConverterIdProfissional());
        binder.bind(MRelatorioFichaSeletor.meta.idDimCbo, profissionalTypedComboInput,
                new DimensaoProfissionalTypedComboInput.FieldConverterIdDimensaoCbo());

        radioGroupTipoProducao = new RespostaFormularioRadioGroupFieldSetPanel<TipoProducao>();
        radioGroupTipoProducao.setAlias("TipoProducao");
        // The attribute object is sized by the number of TipoProducao constants, and every
        // constant becomes an option.
        GroupFieldSetPanelBooleanInput.Attributes<TipoProducao> groupAttrsTipoProducao = new GroupFieldSetPanelBooleanInput.Attributes<TipoProducao>(
                TipoProducao.values().length);
        groupAttrsTipoProducao.setCaption("Produções");
        groupAttrsTipoProducao.setValues(Arrays.asList(TipoProducao.values()));
        // PeDelegate finds the handler by the name "radioValueChanged", so renaming that method
        // breaks this hook without a compile error.
        groupAttrsTipoProducao.setEventListener(PeInput.VALUE_CHANGED,
                new PeDelegate(this, "radioValueChanged"));
        groupAttrsTipoProducao.setHorizontalSpacing(60);
        radioGroupTipoProducao.render(groupAttrsTipoProducao);

        // Preselects the single default from the parameters; the enable flag also comes from them.
        radioGroupTipoProducao.setFieldValue(Arrays.asList(param.getTipoProducaoDefaultValue()));
        radioGroupTipoProducao.setEnable(param.isEnableTipoProducao());

        PeVerticalData dataRadioGroup = new PeVerticalData(PeHorizontalAlignment.FILL,
                PeVerticalAlignment.MIDDLE);
        dataRadioGroup.marginTop = 10;
        dataRadioGroup.marginLeft = 30;
        dataRadioGroup.marginRight = 30;
        layout.add(radioGroupTipoProducao, dataRadioGroup);
        radioGroupTipoProducao.setVisibility(this.param.isVisibleTipoProducao() ? PeVisibility.VISIBLE
                : PeVisibility.EXCLUDED);

        ReportCssAccordionPanel accordion = new ReportCssAccordionPanel(
                "Grupos de informação disponíveis para impressão");

        PeVerticalData dataContent = new PeVerticalData(PeHorizontalAlignment.FILL,
                PeVerticalAlignment.MIDDLE);

        // The assignment inside the call keeps the checklist in a field for getSelectors.
        accordion.setContent(checkGroupQuadros = new QuadrosImpressaoCheckGroupInputCssAccordionPanel(
                param.getTituloClasse(), param.getInitialValues()), dataContent);

        accordion.setAlias("GruposDeInformação");
        PeVerticalData dataAccordion = new PeVerticalData(PeHorizontalAlignment.FILL,
                PeVerticalAlignment.TOP);
        dataAccordion.marginTop = 20;
        dataAccordion.marginBottom = 25;
        dataAccordion.marginRight = 2;
        layout.add(accordion, dataAccordion);

        filtrosPersonalizados = new FiltrosPersonalizadosPanel(
                param.getDynamicSelectorTypedComboPresenter());
        
        FieldSetPanel fieldSetPanel = EsusViewUtils.internalCssPanel("Filtros personalizados", filtrosPersonalizados);
        fieldSetPanel.getLabel().setFont(Fonte.LATO_BOLD_12_787878);
        
        // The accordion's layout data is reused for the filter panel with the right margin set
        // back to 0.
        dataAccordion.marginRight = 0;
        // The filter panel is shown only when the presenter has seletor definitions;
        // filtrosPersonalizados is still read by getSelectors either way.
        if (!param.getDynamicSelectorTypedComboPresenter().getSeletorDefinitions().isEmpty()) {
            layout.add(fieldSetPanel, dataAccordion);
        }
    }

    /**
     * Called at click time by both slots, so it reflects the inputs as they are when the button is
     * pressed.
     */
    public RelatorioFichaSeletor getSelectors() {
        RelatorioFichaSeletor seletor = binder.fillOut();

        // Custom filters, their description and the chosen groups are not bound, so they are
        // copied in by hand after fillOut.
        seletor.setDynamicSeletors(filtrosPersonalizados.getFieldValue());
        seletor.setDescricaoSeletores(filtrosPersonalizados.descriptionSelectors());
        seletor.setQuadros(checkGroupQuadros.getFieldValue());
        DimensaoProfissionalSearchDTO profissionalValue = profissionalTypedComboInput
                .getFieldValue();
        if (profissionalValue != null) {
            // Joins CNS and name, and CBO code and name, with " - ", giving a text shaped like
            // "<cns> - <nome>"; nothing is set when no professional is picked.
            seletor.setProfissionalNomeComCns(
                    profissionalValue.getCns() + " - " + profissionalValue.getNome());
            seletor.setCboNome(
                    profissionalValue.getCboCodigo() + " - " + profissionalValue.getCboNome());
        }

        DimensaoEquipeSearchDTO equipeValue = equipeTypedComboInput.getFieldValue();
        if (equipeValue != null) {
            // Three cases: a blank name gives the INE alone; a default INE gives the name alone;
            // otherwise an INE of 0001 and a name of Equipe A give "0001 - Equipe A".
            if (StringUtils.isBlank(equipeValue.getNome())) {
                seletor.setEquipeNome(equipeValue.getIne());
            } else if (TerritorioDefaultValues.isDefaultIne(equipeValue.getIne())) {
                seletor.setEquipeNome(equipeValue.getNome());
            } else {
                seletor.setEquipeNome(equipeValue.getIne() + " - " + equipeValue.getNome());
            }
        }

        DimensaoUnidadeSaudeSearchDTO unidadeSaudeValue = unidadeSaudeTypedComboInput
                .getFieldValue();
        if (unidadeSaudeValue != null) {
            seletor.setUnidadeSaudeNome(unidadeSaudeValue.getNome());
        }

        // The município name and its state name both come from the same DTO.
        DimensaoMunicipioSearchDTO municipioValue = municipioTypedComboInput.getFieldValue();
        if (municipioValue != null) {
            seletor.setMunicipioNome(municipioValue.getNome());
            seletor.setNomeUnidadeFederacao(municipioValue.getNomeEstado());
        }

        // This view always marks the selector as date-period.
        seletor.setDataPeriodo(true);

        return seletor;
    }

    public void downloadReport(final IPeOutputWriter outputWriter) {
        // A null writer does nothing; otherwise the report opens in a new 800 by 600 window.
        if (outputWriter != null) {
            final PeNativeWindowFeatures features = new PeNativeWindowFeatures();
            features.width = 800;
            features.height = 600;

            PeFacesApplication.getInstance().openWindow(outputWriter, features);
        }
    }

    public void downloadCsv(final IPeFileDownloader peFileDownloader) {
        // Same null guard as downloadReport; only a non-null downloader starts a file download.
        if (peFileDownloader != null) {
            PeFacesApplication.getInstance().downloadFile(peFileDownloader);
        }
    }

    /**
     * Only keys "periodo" and the município alias mark a field invalid; other keys reach the user
     * only through the dialog text. The buttons are reset in every case so another request can be
     * made.
     */
    public void notificaValidacao(final Exception e) {
        if (e instanceof CoreValidationException) {
            Map<String, Exception> errors = ((CoreValidationException) e).getErrors();

            for (Map.Entry<String, Exception> entry : errors.entrySet()) {
                String key = entry.getKey();
                Exception exception = entry.getValue();

                if ("periodo".equals(key)) {
                    date.markInvalid(exception.getMessage());
                } else if (MRelatorioFichaSeletor.meta.idDimMunicipio.getAlias().equals(key)) {
                    municipioTypedComboInput.markInvalid(exception.getMessage());
                }
            }

            // For a CoreValidationException the dialog shows its messager text rather than
            // getMessage.
            showDialogAtencao(((CoreValidationException) e).getMessager().toString());
        } else {
            showDialogAtencao(e.getMessage());
        }

        disableLooadingButtons();
    }

    @Override
    public View getFooterWidget() {
        // The list stays empty when handed to createButtonPanel; the two buttons are added to the
        // panel afterwards, CSV first so it sits left of print.
        List<FooterButtonPanel.Button> buttons = new LinkedList<FooterButtonPanel.Button>();

        // Each PeDelegate names its slot by string, so these names must match the slot methods,
        // including in overrides.
        exportarCsv = FooterButtonPanel.novoBotao(this.getClass(), EsusButton.EXPORTAR_CSV.getWidth(),
                EsusButton.EXPORTAR_CSV, new PeDelegate(this, "slotOnClickExportarCsv"));
        imprimir = FooterButtonPanel.novoBotao(this.getClass(), EsusButton.IMPRIMIR.getWidth(),
                EsusButton.IMPRIMIR, new PeDelegate(this, "slotOnClickImprimir"));
        PeHorizontalPanel buttonPanel = FooterButtonPanel.createButtonPanel(this.getClass(),
                buttons, PeHorizontalAlignment.RIGHT);
        buttonPanel.add(exportarCsv);
        buttonPanel.add(imprimir);

        return new BaseFooterWigdet(buttonPanel);
    }

    protected void slotOnClickVoltar(final PeEventObject event) {
        // Asks the presenter to go back, passing false.
        presenter.goBack(false);
    }

    protected void slotOnClickImprimir(final PeEventObject event) {
        // Both buttons are disabled so a second request cannot start; they stay in this state
        // until disableLooadingButtons runs.
        imprimir.setText("Imprimindo");
        imprimir.setCssClass(LOADING_CLASS);
        imprimir.disable();
        exportarCsv.disable();
        presenter.printPdf(getSelectors());
    }

    /**
     * Quando o botão de impressão em formato CSV for clicado, este método será
     * chamado. Caso deseje personalizar a ação do componente, faça um override
     * deste método.
     * 
     * @param event
     *            instância do PeEventObject contendo o evento de ação na view.
     */
    protected void slotOnClickExportarCsv(final PeEventObject event) {
        // The width grows to 140 for the longer caption; disableLooadingButtons restores the
        // button's default width.
        exportarCsv.setText("Exportando CSV");
        exportarCsv.setCssClass(LOADING_CLASS);
        exportarCsv.setWidth(140);
        imprimir.disable();
        exportarCsv.disable();
        presenter.printCsv(getSelectors());
    }

    protected void radioValueChanged(final PeEventObject event) {
        // get(0) takes the single chosen value and throws if the group ever returns an empty list.
        presenter.notifyTipoProducao(radioGroupTipoProducao.getFieldValue().get(0));
    }

    /**
     * Undoes the loading state of both slots: caption, CSS class and enabled state, plus the CSV
     * width; it works even if only one slot ran.
     */
    public void disableLooadingButtons() {
        imprimir.setText(EsusButton.IMPRIMIR.getCaption());
        imprimir.removeCssClass(LOADING_CLASS);
        imprimir.enable();
        exportarCsv.setText(EsusButton.EXPORTAR_CSV.getCaption());
        exportarCsv.setWidth(EsusButton.EXPORTAR_CSV.getWidth());
        exportarCsv.removeCssClass(LOADING_CLASS);
        exportarCsv.enable();
    }

    public void onClickBaixarArquivo(ArquivoTemporarioDto arquivoTemporarioDto) {
        // Only the file id reaches the presenter.
        presenter.downloadArquivo(arquivoTemporarioDto.getId());
    }

    public void setArquivos(List<ArquivoTemporarioDto> arquivos) {
        // Replaces the files the panel lists with the given list.
        arquivoPanel.setFieldValue(arquivos);
    }
}
