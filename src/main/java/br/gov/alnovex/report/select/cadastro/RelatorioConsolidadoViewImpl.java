/*
 * Builds the screen for the consolidated territory report. render lays out two report-type tabs,
 * Mensal and Série Histórica, each with a file panel and period combos. Below them it places three
 * cascading filter combos (município, unidade de saúde, equipe) that narrow each other through the
 * combo presenters carried in the view parameters. The PDF and CSV footer buttons disable
 * themselves and call fillOut. fillOut merges the binder's ids with display names and the selected
 * tab's period into one form for the presenter. The presenter reports back through
 * notificaValidacao, disableLoadingButtons, downloadReport, downloadCsv, setArquivos and
 * setPeriodo, all of which assume render and getFooterWidget have already built the widgets.
 */
package br.gov.alnovex.report.select.cadastro;

import br.gov.braretro.common.enums.date.MonthDbEnum;
import br.gov.braretro.common.validation.exception.CoreValidationException;
import br.gov.braretro.presentation.api.behavior.HasFooterWidget;
import br.gov.braretro.presentation.api.behavior.HasHeaderRightWidget;
import br.gov.braretro.view.impl.ErpBaseViewImpl;
import br.gov.braretro.view.impl.databinding.FieldBinder;
import br.gov.braretro.view.impl.enums.style.EsusButton;
import br.gov.braretro.view.impl.enums.style.EsusFonte;
import br.gov.braretro.view.impl.utils.notification.EsusMessages;
import br.gov.braretro.view.impl.widget.frame.BaseFooterWigdet;
import br.gov.braretro.view.impl.widget.frame.FooterButtonPanel;
import br.gov.alnovex.report.common.api.relatorios.DimensaoEquipeSearchDTO;
import br.gov.alnovex.report.common.api.relatorios.DimensaoMunicipioSearchDTO;
import br.gov.alnovex.report.common.api.relatorios.DimensaoUnidadeSaudeSearchDTO;
import br.gov.alnovex.report.common.api.relatorios.cadastroconsolidado.MRelatorioConsolidadoForm;
import br.gov.alnovex.report.common.api.relatorios.cadastroconsolidado.RelatorioConsolidadoForm;
import br.gov.alnovex.report.consolidado.cadastro.RelatorioCadastroConsolidadoViewParameters;
import br.gov.alnovex.report.consolidado.cadastro.RelatorioConsolidadoPresenter;
import br.gov.alnovex.report.consolidado.cadastro.RelatorioConsolidadoView;
import br.gov.alnovex.report.select.EquipesVinculadasPanelInfo;
import br.gov.alnovex.report.widgets.ArquivoFieldSetPanel;
import br.gov.alnovex.report.widgets.DimensaoEquipeTypedComboInput;
import br.gov.alnovex.report.widgets.DimensaoMunicipioTypedComboInput;
import br.gov.alnovex.report.widgets.DimensaoUnidadeSaudeTypedComboInput;
import br.gov.bradebex.esus.widgets.HelpButton;
import br.gov.bradebex.esus.widgets.HelpPanel;
import br.gov.bradebex.esus.widgets.button.CssButton;
import br.gov.bradebex.esus.widgets.button.CssButtonColor;
import br.gov.bradebex.esus.widgets.combo.ComboAno;
import br.gov.bradebex.esus.widgets.combo.ComboMonth;
import br.gov.bradebex.esus.widgets.tab.TabPanel;
import br.ufsc.bridge.pec.backend.integration.model.ArquivoTemporarioDto;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioIdentificadorEnum;

import com.performer.core.IPeEventListener;
import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeFacesApplication;
import com.performer.faces.PeLabel;
import com.performer.faces.PeSimpleButton;
import com.performer.faces.PeWidget;
import com.performer.faces.download.IPeFileDownloader;
import com.performer.faces.download.IPeOutputWriter;
import com.performer.faces.inputs.PeComboInput;
import com.performer.faces.inputs.PeInput;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.layouts.PeVerticalLayout;
import com.performer.faces.layouts.base.AlignableData;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeNativeWindowFeatures;
import com.performer.faces.structs.PeVerticalAlignment;
import com.performer.faces.structs.PeVisibility;
import com.triplice.seriet10.common.business.exceptions.T10Exception;
import com.triplice.seriet10.passiveview.View;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RelatorioConsolidadoViewImpl extends ErpBaseViewImpl<RelatorioConsolidadoPresenter, RelatorioCadastroConsolidadoViewParameters> implements RelatorioConsolidadoView, HasFooterWidget, HasHeaderRightWidget {

  /**
   * CSS class added to a footer button while its request runs and removed again by
   * disableLoadingButtons.
   */
  private static final String LOADING_CLASS = "loading_dots";
  private ArquivoFieldSetPanel arquivoExtratoPanel;
  private ArquivoFieldSetPanel arquivoSerieHistoriaPanel;
  private DimensaoMunicipioTypedComboInput comboMunicipio;
  private DimensaoUnidadeSaudeTypedComboInput comboUnidadeSaude;
  private DimensaoEquipeTypedComboInput comboIne;
  private PeCompositeCompetenciaExtrato tabCompetenciaExtrato;
  private PeCompositeCompetenciaSerieHistorica tabCompetenciaSerieHistorica;
  private TabPanel tabPanel;
  private CssButton imprimirPdf;
  private CssButton imprimirCsv;
  /**
   * Evaluates to "RelatorioConsolidadoViewImpl." and is prepended to widget aliases so they are
   * unique to this view.
   */
  private static final String PREFIX_ALIAS = RelatorioConsolidadoViewImpl.class.getSimpleName() + ".";
  /**
   * Binds the município, unidade and equipe combos to the form's id fields. Period fields are not
   * bound here; each tab writes them itself in fillOut.
   */
  private FieldBinder<RelatorioConsolidadoForm> binder = new FieldBinder<>(RelatorioConsolidadoForm.class);

  public RelatorioConsolidadoViewImpl(PeFacesApplication app, RelatorioConsolidadoPresenter presenter) {
    super(app, presenter);
  }

  /**
   * Creates both footer buttons and stores them in fields. The click slots and
   * disableLoadingButtons use those fields, so they need this method to have run first. The list
   * passed to createButtonPanel stays empty because the buttons are added directly afterwards.
   */
  @Override
  public View getFooterWidget() {
    List<FooterButtonPanel.Button> buttons = new LinkedList<>();

    PeHorizontalPanel buttonPanel = FooterButtonPanel.createButtonPanel(this.getClass(), buttons, PeHorizontalAlignment.RIGHT);
    imprimirCsv = FooterButtonPanel.novoBotao(this.getClass(), EsusButton.EXPORTAR_CSV.getWidth(), EsusButton.EXPORTAR_CSV, new PeDelegate(this, "slotOnClickImprimirCsv"));
    imprimirPdf = FooterButtonPanel.novoBotao(this.getClass(), EsusButton.IMPRIMIR.getWidth(), EsusButton.IMPRIMIR, new PeDelegate(this, "slotOnClickImprimir"));

    PeHorizontalData layoutData = new PeHorizontalData(AlignableData.CENTER, AlignableData.MIDDLE);

    // One layout data object is reused for both buttons, with only marginRight changed between the
    // two adds.
    layoutData.marginRight = 10;
    buttonPanel.add(imprimirCsv, layoutData);
    layoutData.marginRight = 4;

    buttonPanel.add(imprimirPdf, layoutData);

    return new BaseFooterWigdet(buttonPanel);
  }

  /**
   * Builds the whole form after super.render. Order matters: the tab panels must exist before the
   * tab listener or fillOut compares against them, and each combo's listener reads combos created
   * further down in this method.
   */
  @Override
  public void render(final RelatorioCadastroConsolidadoViewParameters param) throws T10Exception {
    super.render(param);

    PeVerticalLayout layout = new PeVerticalLayout(this);

    layout.setMargin(new int[]{0, 190, 30, 190});
    layout.setHorizontalAlignment(PeHorizontalAlignment.FILL);
    
    // The linked-teams info panel appears only when the parameters enable that flag.
    if (param.isFlagEquipesVinculadasEnabled()) {
        PeVerticalPanel panel = EquipesVinculadasPanelInfo.createEquipesVinculadasPanelInfo();
        panel.setMinWidth(665);
        layout.add(panel);	
    }

    PeVerticalData labelData = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
    labelData.marginTop = 20;
    // An empty label used only to add vertical space through its top margin before the tab panel.
    PeLabel peLabel = new PeLabel("");
    layout.add(peLabel, labelData);

    PeVerticalData tabData = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
    tabData.marginTop = 10;
    TabPanel.Attributes tabAtt = new TabPanel.Attributes();

    tabAtt.setTabSkin(TabPanel.TabSkin.getInstance(TabPanel.TabSkin.TabSkinType.BUTTON));
    tabAtt.setTitulo("Tipo de relatório");
    tabPanel = new TabPanel(tabAtt);
    // Tells the presenter which temporary-file identifier belongs to the newly selected tab. The
    // tab content is compared by identity, so any tab other than Mensal maps to the
    // historical-series identifier.
    tabPanel.setChangeTabListener(tab -> {
      presenter.onArquivoIdentificadorChange(tab.getContent() == tabCompetenciaExtrato ? ArquivoTemporarioIdentificadorEnum.RELATORIO_SITUACAO_TERRITORIO : ArquivoTemporarioIdentificadorEnum.RELATORIO_SITUACAO_TERRITORIO_SERIE_HIST);
    });
    // Both file panels route their download click to the same handler, which only needs the file
    // id.
    arquivoExtratoPanel = new ArquivoFieldSetPanel();
    arquivoExtratoPanel.setOnBaixarClickHandler(this::onClickBaixarArquivo);
    arquivoSerieHistoriaPanel = new ArquivoFieldSetPanel();
    arquivoSerieHistoriaPanel.setOnBaixarClickHandler(this::onClickBaixarArquivo);
    PeVerticalPanel.Attributes attrs = new PeVerticalPanel.Attributes();

    // The same attributes object, 540 wide with spacing 5, configures both tab panels.
    attrs.setWidth(540);
    attrs.setSpacing(5);
    tabCompetenciaExtrato = new PeCompositeCompetenciaExtrato(attrs, arquivoExtratoPanel);
    tabPanel.addTab("Mensal", tabCompetenciaExtrato);
    tabCompetenciaSerieHistorica = new PeCompositeCompetenciaSerieHistorica(attrs, arquivoSerieHistoriaPanel);
    tabPanel.addTab("Série Histórica", tabCompetenciaSerieHistorica);

    layout.add(tabPanel, tabData);

    PeVerticalData comboData = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
    comboData.marginTop = 5;
    comboMunicipio = new DimensaoMunicipioTypedComboInput(param.getDimensaoMunicipioTypedComboPresenter());
    comboMunicipio.setLabel("Municipio", true);
    comboMunicipio.setWidth(420);
    // A new município clears the chosen unidade and passes the município id to both dependent
    // presenters, which scopes their lookups. The listener reads comboUnidadeSaude, which is
    // assigned later in render, so it relies on no value change firing before render finishes.
    comboMunicipio.addEventListener(PeInput.VALUE_CHANGED, new IPeEventListener() {

      @Override
      public void handleEvent(PeEventObject event) {
        comboUnidadeSaude.clearValue();
        param.getDimensaoUnidadeSaudeTypedComboPresenter().setIdDimensaoMunicio(comboMunicipio.getLongValue());
        param.getDimensaoEquipeTypedComboPresenter().setIdDimensaoMunicio(comboMunicipio.getLongValue());
      }
    });
    layout.add(comboMunicipio, comboData);
    // EXCLUDED removes the combo from the layout when filtering by município is off. It stays
    // bound, so fillOut still reads it.
    comboMunicipio.setVisibility(param.isFiltraMunicipio() ? PeVisibility.VISIBLE : PeVisibility.EXCLUDED);

    // The converter translates between the combo's selected search DTO and the form's idMunicipio.
    binder.bind(MRelatorioConsolidadoForm.meta.idMunicipio, comboMunicipio, new DimensaoMunicipioTypedComboInput.FieldConverter());
    comboUnidadeSaude = new DimensaoUnidadeSaudeTypedComboInput(param.getDimensaoUnidadeSaudeTypedComboPresenter());
    comboUnidadeSaude.setLabel("Unidade de saúde", true);
    comboUnidadeSaude.setWidth(420);
    comboUnidadeSaude.setAlias(PREFIX_ALIAS + "ComboUnidadeDeSaude");
    // Changing the unidade clears the equipe and restricts team lookups to that unit's CNES, or
    // lifts the restriction with null when the unidade is cleared.
    comboUnidadeSaude.addEventListener(PeInput.VALUE_CHANGED, new IPeEventListener() {

      @Override
      public void handleEvent(PeEventObject event) {
        comboIne.clearValue();
        DimensaoUnidadeSaudeSearchDTO fieldValue = comboUnidadeSaude.getFieldValue();

        param.getDimensaoEquipeTypedComboPresenter().setCnes(fieldValue != null ? fieldValue.getCnes() : null);
      }
    });
    layout.add(comboUnidadeSaude, comboData);
    comboUnidadeSaude.setVisibility(param.isFiltraUnidadeSaude() ? PeVisibility.VISIBLE : PeVisibility.EXCLUDED);

    binder.bind(MRelatorioConsolidadoForm.meta.idUnidadeSaude, comboUnidadeSaude, new DimensaoUnidadeSaudeTypedComboInput.FieldConverter());

    comboIne = new DimensaoEquipeTypedComboInput(param.getDimensaoEquipeTypedComboPresenter());
    comboIne.setLabel("Equipe", true);
    comboIne.setAlias(PREFIX_ALIAS + "ComboIne");
    comboIne.setWidth(420);
    // Selecting a team works in the reverse direction: it looks up the unidade by the team's CNES
    // and keeps the team presenter scoped to that same CNES.
    comboIne.addEventListener(PeInput.VALUE_CHANGED, new IPeEventListener() {

      @Override
      public void handleEvent(PeEventObject event) {
        DimensaoEquipeSearchDTO fieldValue = comboIne.getFieldValue();

        // A cleared team yields null and changes nothing, so clearing the equipe leaves the chosen
        // unidade in place.
        if (fieldValue != null) {
          param.getDimensaoUnidadeSaudeTypedComboPresenter().lookupWithParameters(fieldValue.getCnes());
          param.getDimensaoEquipeTypedComboPresenter().setCnes(fieldValue.getCnes());
        }
      }
    });

    binder.bind(MRelatorioConsolidadoForm.meta.idEquipe, comboIne, new DimensaoEquipeTypedComboInput.FieldConverter());
    // The equipe combo is always created and bound, but it is added to the layout only when team
    // filtering is on.
    if (param.isFiltraIne()) {
      layout.add(comboIne, comboData);
    }
  }

  /**
   * Returns a calendar one month before now, with the year rolled back when needed. In January,
   * MONTH becomes 11 (December) and YEAR drops by one.
   */
  private Calendar getDataDoMesAnterior() {
    Calendar calendario = Calendar.getInstance();
    calendario.setTime(new Date());
    calendario.add(Calendar.MONTH, -1);

    return calendario;
  }

  protected void slotOnClickVoltar(PeEventObject event) {
    presenter.goBack(false);
  }

  /**
   * Shows a busy state and disables both buttons so a second export cannot start until
   * disableLoadingButtons re-enables them.
   */
  protected void slotOnClickImprimir(PeEventObject event) {
    imprimirPdf.setText("Imprimindo");
    imprimirPdf.setCssClass(LOADING_CLASS);
    imprimirPdf.disable();
    imprimirCsv.disable();
    presenter.printRelatorio(fillOut());
  }

  /**
   * Same busy handling as the PDF slot, but it marks the built form as CSV before sending it to
   * the same presenter method.
   */
  protected void slotOnClickImprimirCsv(PeEventObject event) {
    imprimirCsv.setText("Imprimindo");
    imprimirCsv.setCssClass(LOADING_CLASS);
    imprimirCsv.disable();
    imprimirPdf.disable();

    RelatorioConsolidadoForm form = fillOut();

    form.setCsv(true);
    presenter.printRelatorio(form);
  }

  /**
   * Starts from the binder's ids and adds human-readable names for the selected combos, leaving
   * each name unset when its combo is empty. It then lets only the currently selected tab write
   * the report type and period.
   */
  private RelatorioConsolidadoForm fillOut() {
    RelatorioConsolidadoForm form = binder.fillOut();
    DimensaoMunicipioSearchDTO municipioSearchDTO = comboMunicipio.getFieldValue();

    if (municipioSearchDTO != null) {
      form.setDescricaoMunicipio(municipioSearchDTO.getNome());
    }
    DimensaoEquipeSearchDTO fieldValue = comboIne.getFieldValue();

    if (fieldValue != null) {
      // The team description joins INE and name, so an INE of 123 and a name of Equipe A give "123
      // - Equipe A".
      form.setDescricaoEquipe(fieldValue.getIne() + " - " + fieldValue.getNome());
    }
    DimensaoUnidadeSaudeSearchDTO unidadeSaudeValue = comboUnidadeSaude.getFieldValue();

    if (unidadeSaudeValue != null) {
      form.setDescricaoUnidadeSaude(unidadeSaudeValue.getNome());
    }
    // Only the visible tab's period is used. Values still sitting in the hidden tab's combos never
    // reach the form.
    PeWidget<?> selectPanel = tabPanel.getSelectedTab().getContent();

    if (selectPanel == tabCompetenciaExtrato) {
      tabCompetenciaExtrato.fillOut(form);
    } else
      if (selectPanel == tabCompetenciaSerieHistorica) {
        tabCompetenciaSerieHistorica.fillOut(form);
      }
    return form;
  }

  /**
   * Entry point for writing a computed range into the Série Histórica combos. It expects 1-based
   * months.
   */
  public void setPeriodo(int mesInicial, int anoInicial, int mesFinal, int anoFinal) {
    tabCompetenciaSerieHistorica.fillIn(mesInicial, anoInicial, mesFinal, anoFinal);
  }

  /**
   * Opens the generated report in an 800 by 600 native window. A null writer is ignored.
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
   * Starts a browser file download. A null downloader is ignored.
   */
  public void downloadCsv(IPeFileDownloader peFileDownloader) {
    if (peFileDownloader != null) {
      PeFacesApplication.getInstance().downloadFile(peFileDownloader);
    }
  }

  /**
   * The Mensal tab: its own file panel, above one month/year pair preselected to the previous
   * month.
   */
  class PeCompositeCompetenciaExtrato extends PeVerticalPanel {

    /**
     * Month and year combos for the single competence. init sets them to the previous month.
     */
    private ComboMonth comboMesInicio;
    private ComboAno comboAnoInicio;
    private ArquivoFieldSetPanel arquivoFieldSetPanel;

    /**
     * Clears earlier error marks, then copies the selected month number and year into the form. An
     * unselected combo leaves that field as binder.fillOut produced it.
     */
    public void fillOut(RelatorioConsolidadoForm form) {
      comboMesInicio.clearInvalid();
      comboAnoInicio.clearInvalid();

      // Marks the form as the single-competence report type; the Série Histórica tab sets its own
      // type instead.
      form.setTipoRelatorio(RelatorioConsolidadoForm.TIPO_RELATORIO_EXTRATO);
      if (comboMesInicio.getSelectedValue() != null) {
        form.setMesInicial(new Integer(comboMesInicio.getSelectedValue().getNumero()));
      }
      if (comboAnoInicio.getSelectedValue() != null) {
        form.setAnoInicial(comboAnoInicio.getSelectedValue());
      }
      // The end of the range is copied from the start, so the monthly report always covers a
      // single competence.
      form.setMesFinal(form.getMesInicial());
      form.setAnoFinal(form.getAnoInicial());
    }

    /**
     * Maps error keys from the validation exception onto this tab's combos. Keys it does not know
     * are left for the outer notificaValidacao and the dialog.
     */
    public void notificaValidacao(CoreValidationException e) {
      Map<String, Exception> errors = e.getErrors();

      for (Map.Entry<String, Exception> entry : errors.entrySet()) {
        String key = entry.getKey();
        Exception exception = entry.getValue();

        // A "Período" error marks both combos because it concerns the month and year together.
        if ("Mês inicial".equals(key)) {
          comboMesInicio.markInvalid(exception.getMessage());
        } else
          if ("Ano inicial".equals(key)) {
            comboAnoInicio.markInvalid(exception.getMessage());
          } else
            if ("Período".equals(key)) {
              comboMesInicio.markInvalid(exception.getMessage());
              comboAnoInicio.markInvalid(exception.getMessage());
            }
      }
    }

    public PeCompositeCompetenciaExtrato(PeVerticalPanel.Attributes attrs, ArquivoFieldSetPanel arquivoFieldSetPanel) {
      super(attrs);
      this.arquivoFieldSetPanel = arquivoFieldSetPanel;
      init();
    }

    private void init() {
      PeVerticalData arquivoData = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);

      arquivoData.marginBottom = 10;
      arquivoData.marginTop = 10;
      add(arquivoFieldSetPanel, arquivoData);

      // Preselects the previous month. For example, in March Calendar.MONTH is 1, which picks
      // MonthDbEnum.values()[1], and the year stays the same.
      Calendar cMesAnterior = getDataDoMesAnterior();

      comboMesInicio = new ComboMonth();
      int mes = cMesAnterior.get(Calendar.MONTH);

      // The 0-based Calendar month is used both as the combo value and as the index into
      // MonthDbEnum for the shown name.
      comboMesInicio.setValue(mes, MonthDbEnum.values()[mes].getNome());
      ComboAno.Attributes attrs = new ComboAno.Attributes();
      attrs.setType(PeComboInput.Type.INTEGER);
      attrs.setForceSelection(true);
      // The view's param may supply anoInicial for the year combo. When it is null, ComboAno's
      // default applies.
      if (param.getAnoInicial() != null) {
        attrs.setAnoInicial(param.getAnoInicial().intValue());
      }
      comboAnoInicio = new ComboAno(attrs);
      int ano = cMesAnterior.get(Calendar.YEAR);

      comboAnoInicio.setValue(ano, Integer.toString(ano));

      add(new PeLabel("Competência  ☼", EsusFonte.LABEL), new PeVerticalData(PeHorizontalAlignment.LEFT, PeVerticalAlignment.BOTTOM));

      PeHorizontalPanel.Attributes rowAttrs = new PeHorizontalPanel.Attributes();
      rowAttrs.setSpacing(10);
      PeHorizontalPanel row = new PeHorizontalPanel(rowAttrs);
      PeHorizontalData layoutData = new PeHorizontalData();

      row.add(comboMesInicio, layoutData);
      row.add(comboAnoInicio, layoutData);
      this.add(row, new PeVerticalData(PeHorizontalAlignment.LEFT, PeVerticalAlignment.BOTTOM));
    }
  }

  /**
   * The Série Histórica tab: its own file panel, three preset-range buttons, and a start
   * month/year "até" end month/year row. None of the combos gets a preselected value, so the range
   * stays empty until the user picks it or setPeriodo fills it in.
   */
  class PeCompositeCompetenciaSerieHistorica extends PeVerticalPanel {

    private ComboMonth comboMesInicio;
    private ComboAno comboAnoInicio;
    private ComboMonth comboMesFinal;
    private ComboAno comboAnoFinal;
    private CssButton btn3Meses;
    private CssButton btn6Meses;
    private CssButton btn12Meses;
    private ArquivoFieldSetPanel arquivoFieldSetPanel;

    /**
     * Converts 1-based months to MonthDbEnum indexes. For example, mesInicial 1 selects
     * values()[0] and mesFinal 12 selects values()[11]; a month outside 1 to 12 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void fillIn(int mesInicial, int anoInicial, int mesFinal, int anoFinal) {
      comboMesInicio.setBeanValueSilently(MonthDbEnum.values()[mesInicial - 1]);
      comboAnoInicio.setValueSilently(anoInicial, new Integer(anoInicial).toString());
      comboMesFinal.setBeanValueSilently(MonthDbEnum.values()[mesFinal - 1]);
      comboAnoFinal.setValueSilently(anoFinal, new Integer(anoFinal).toString());
    }

    /**
     * Marks the form as the historical type and copies each of the four values only when its combo
     * has a selection, so an open-ended range reaches the presenter's validation.
     */
    public void fillOut(RelatorioConsolidadoForm form) {
      comboMesInicio.clearInvalid();
      comboAnoInicio.clearInvalid();
      comboMesFinal.clearInvalid();
      comboAnoFinal.clearInvalid();

      form.setTipoRelatorio(RelatorioConsolidadoForm.TIPO_RELATORIO_HISTORICO);
      if (comboMesInicio.getSelectedValue() != null) {
        form.setMesInicial(new Integer(comboMesInicio.getSelectedValue().getNumero()));
      }
      if (comboAnoInicio.getSelectedValue() != null) {
        form.setAnoInicial(comboAnoInicio.getSelectedValue());
      }
      if (comboMesFinal.getSelectedValue() != null) {
        form.setMesFinal(new Integer(comboMesFinal.getSelectedValue().getNumero()));
      }
      if (comboAnoFinal.getSelectedValue() != null) {
        form.setAnoFinal(comboAnoFinal.getSelectedValue());
      }
    }

    /**
     * Besides per-field keys, "Competencia Inicial" and "Competencia Final" mark one end's month
     * and year together, and "Período" marks all four combos.
     */
    public void notificaValidacao(CoreValidationException e) {
      Map<String, Exception> errors = e.getErrors();

      for (Map.Entry<String, Exception> entry : errors.entrySet()) {
        String key = entry.getKey();
        Exception exception = entry.getValue();

        if ("Mês inicial".equals(key)) {
          comboMesInicio.markInvalid(exception.getMessage());
        } else
          if ("Ano inicial".equals(key)) {
            comboAnoInicio.markInvalid(exception.getMessage());
          } else
            if ("Mês final".equals(key)) {
              comboMesFinal.markInvalid(exception.getMessage());
            } else
              if ("Ano final".equals(key)) {
                comboAnoFinal.markInvalid(exception.getMessage());
              } else
                if ("Competencia Inicial".equals(key)) {
                  comboMesInicio.markInvalid(exception.getMessage());
                  comboAnoInicio.markInvalid(exception.getMessage());
                } else
                  if ("Competencia Final".equals(key)) {
                    comboMesFinal.markInvalid(exception.getMessage());
                    comboAnoFinal.markInvalid(exception.getMessage());
                  } else
                    if ("Período".equals(key)) {
                      comboMesInicio.markInvalid(exception.getMessage());
                      comboAnoInicio.markInvalid(exception.getMessage());
                      comboMesFinal.markInvalid(exception.getMessage());
                      comboAnoFinal.markInvalid(exception.getMessage());
                    }
      }
    }

    public PeCompositeCompetenciaSerieHistorica(PeVerticalPanel.Attributes attrs, ArquivoFieldSetPanel arquivoPanel) {
      super(attrs);
      arquivoFieldSetPanel = arquivoPanel;

      init();
    }

    private void init() {
      PeVerticalData arquivoData = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);

      arquivoData.marginBottom = 10;
      arquivoData.marginTop = 10;
      add(arquivoFieldSetPanel, arquivoData);

      // Every period combo uses integer values with forced selection, so free text cannot be left
      // in them.
      PeComboInput.Attributes attrs = new PeComboInput.Attributes();
      attrs.setType(PeComboInput.Type.INTEGER);
      attrs.setForceSelection(true);

      comboMesInicio = new ComboMonth(attrs);
      comboMesInicio.setAlias(PREFIX_ALIAS + "ComboMesInicial");
      ComboAno.Attributes anoInicioAttrs = new ComboAno.Attributes();
      anoInicioAttrs.setType(PeComboInput.Type.INTEGER);
      anoInicioAttrs.setForceSelection(true);
      // Both year combos take the same optional anoInicial from param, so the start and end offer
      // the same range of years.
      if (param.getAnoInicial() != null) {
        anoInicioAttrs.setAnoInicial(param.getAnoInicial().intValue());
      }
      comboAnoInicio = new ComboAno(anoInicioAttrs);
      comboAnoInicio.setAlias(PREFIX_ALIAS + "ComboAnoInicial");

      PeComboInput.Attributes mesFinalAttrs = new PeComboInput.Attributes();

      mesFinalAttrs.setType(PeComboInput.Type.INTEGER);
      mesFinalAttrs.setForceSelection(true);
      comboMesFinal = new ComboMonth(mesFinalAttrs);
      comboMesFinal.setAlias(PREFIX_ALIAS + "ComboMesFinal");
      ComboAno.Attributes anoFinalAttrs = new ComboAno.Attributes();
      anoFinalAttrs.setType(PeComboInput.Type.INTEGER);
      anoFinalAttrs.setForceSelection(true);
      if (param.getAnoInicial() != null) {
        anoFinalAttrs.setAnoInicial(param.getAnoInicial().intValue());
      }
      comboAnoFinal = new ComboAno(anoFinalAttrs);
      comboAnoFinal.setAlias(PREFIX_ALIAS + "ComboAnoFinal");
      add(new PeLabel("Período  ☼", EsusFonte.LABEL), new PeVerticalData(PeHorizontalAlignment.LEFT, PeVerticalAlignment.BOTTOM));

      PeHorizontalPanel.Attributes rowAttrs = new PeHorizontalPanel.Attributes();
      rowAttrs.setSpacing(10);
      PeHorizontalPanel row = new PeHorizontalPanel(rowAttrs);
      // The three preset buttons differ only in width, caption and the month count they pass to
      // changeRadios.
      CssButton.Attributes btnAttrs3 = new CssButton.Attributes();

      btnAttrs3.setHeight(20);
      btnAttrs3.setWidth(100);
      btnAttrs3.setBorder(true);
      btnAttrs3.setShadow(false);
      btnAttrs3.setCor(CssButtonColor.CINZA);
      btnAttrs3.setText("Últimos 3 meses");
      btn3Meses = new CssButton(btnAttrs3);
      btn3Meses.addEventListener(PeSimpleButton.CLICK, new IPeEventListener() {

        @Override
        public void handleEvent(PeEventObject event) {
          changeRadios(3);
        }
      });
      row.add(btn3Meses);

      CssButton.Attributes btnAttrs6 = new CssButton.Attributes();

      btnAttrs6.setHeight(20);
      btnAttrs6.setWidth(100);
      btnAttrs6.setBorder(true);
      btnAttrs6.setShadow(false);
      btnAttrs6.setCor(CssButtonColor.CINZA);
      btnAttrs6.setText("Últimos 6 meses");
      btn6Meses = new CssButton(btnAttrs6);
      btn6Meses.addEventListener(PeSimpleButton.CLICK, new IPeEventListener() {

        @Override
        public void handleEvent(PeEventObject event) {
          changeRadios(6);
        }
      });
      row.add(btn6Meses);

      CssButton.Attributes btnAttrs12 = new CssButton.Attributes();

      btnAttrs12.setHeight(20);
      btnAttrs12.setWidth(110);
      btnAttrs12.setBorder(true);
      btnAttrs12.setShadow(false);
      btnAttrs12.setCor(CssButtonColor.CINZA);
      btnAttrs12.setText("Últimos 12 meses");
      btn12Meses = new CssButton(btnAttrs12);
      btn12Meses.addEventListener(PeSimpleButton.CLICK, new IPeEventListener() {

        @Override
        public void handleEvent(PeEventObject event) {
          changeRadios(12);
        }
      });
      row.add(btn12Meses);
      this.add(row, new PeVerticalData(PeHorizontalAlignment.LEFT, PeVerticalAlignment.MIDDLE));

      PeHorizontalPanel.Attributes rowAttrs1 = new PeHorizontalPanel.Attributes();

      rowAttrs1.setSpacing(10);
      PeHorizontalPanel row1 = new PeHorizontalPanel(rowAttrs1);
      PeHorizontalData layoutData = new PeHorizontalData();

      layoutData.verticalAlignment = PeVerticalAlignment.MIDDLE;
      row1.add(comboMesInicio, layoutData);
      row1.add(comboAnoInicio, layoutData);
      row1.add(new PeLabel(" até "), layoutData);
      row1.add(comboMesFinal, layoutData);
      row1.add(comboAnoFinal, layoutData);
      this.add(row1, new PeVerticalData(PeHorizontalAlignment.LEFT, PeVerticalAlignment.MIDDLE));
    }

    /**
     * Only forwards the month count (3, 6 or 12) to the presenter's changeValueTipoPeriodo.
     */
    public void changeRadios(Integer meses) {
      presenter.changeValueTipoPeriodo(meses);
    }
  }

  /**
   * Marks bound fields through the binder first, then lets the selected tab mark its period
   * combos, then handles the "Municipio" key by hand. It always ends with a warning dialog showing
   * the exception's messages.
   */
  public void notificaValidacao(CoreValidationException e) {
    Map<String, Exception> errors = e.getErrors();
    binder.markInvalid(errors);

    PeWidget<?> selectPanel = tabPanel.getSelectedTab().getContent();

    if (selectPanel == tabCompetenciaExtrato) {
      tabCompetenciaExtrato.notificaValidacao(e);
    } else
      if (selectPanel == tabCompetenciaSerieHistorica) {
        tabCompetenciaSerieHistorica.notificaValidacao(e);
      }
    // The "Municipio" key gets an explicit mark on the município combo in addition to whatever the
    // binder marked.
    for (Map.Entry<String, Exception> entry : errors.entrySet()) {
      String key = entry.getKey();
      Exception exception = entry.getValue();

      if ("Municipio".equals(key)) {
        comboMunicipio.markInvalid(exception.getMessage());
      }
    }
    EsusMessages.showDialogAtencao(e.getMessager().toString());
  }

  /**
   * Builds the help text as HTML, with line breaks between paragraphs and a bold, italic source
   * line, and shows it through a help button in the header.
   */
  public PeWidget<?> getHeaderRightWidget() {
    StringBuilder sb = new StringBuilder();

    sb.append("O relatório consolidado da situação do território apresenta informações gerais sobre a área de atuação das equipes de saúde, reunindo informações a respeito do cadastro de usuários, condições gerais dos domicílios, situação sóciodemográfica e usuários em situação de rua, necessárias para o planejamento das ações de saúde no território.");
    sb.append(" <br/> ");
    sb.append(" <br/> ");
    sb.append("É possível avaliar a situação do território para uma competência especifica ou avaliar a evolução do território para um período escolhido. Para isso escolha entre os tipos de relatório Mensal ou Série Histórica, respectivamente.");
    sb.append(" <br/> ");
    sb.append(" <br/> ");
    sb.append("<i><b>Fonte de informação:</b> Ficha de Cadastro individual, Ficha de Cadastro Domiciliar e Aplicativo e-SUS Território.</i>");

    return new HelpButton(new HelpPanel("Sobre este relatório", sb.toString()));
  }

  /**
   * Reverses the busy state set by both click slots: it restores the original captions, removes
   * the loading class and re-enables both buttons.
   */
  public void disableLoadingButtons() {
    imprimirCsv.setText(EsusButton.EXPORTAR_CSV.getCaption());
    imprimirCsv.removeCssClass(LOADING_CLASS);
    imprimirCsv.enable();

    imprimirPdf.setText(EsusButton.IMPRIMIR.getCaption());
    imprimirPdf.removeCssClass(LOADING_CLASS);
    imprimirPdf.enable();
  }

  /**
   * Passes only the file's id to the presenter for download.
   */
  public void onClickBaixarArquivo(ArquivoTemporarioDto arquivoTemporarioDto) {
    presenter.downloadArquivo(arquivoTemporarioDto.getId());
  }

  /**
   * Both tabs' file panels receive the same list.
   */
  public void setArquivos(List<ArquivoTemporarioDto> arquivos) {
    arquivoExtratoPanel.setFieldValue(arquivos);
    arquivoSerieHistoriaPanel.setFieldValue(arquivos);
  }
}
