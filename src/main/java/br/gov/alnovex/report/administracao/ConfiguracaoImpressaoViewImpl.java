/*
 * Builds the print-configuration screen where, for each report form, an administrator limits how
 * many information groups and how many months one query may cover, and sees their product as a
 * factor. render draws a title, an info message and one QuadroMesPanel per DTO from the
 * parameters, and registers each panel in quadroMesPanels. The footer Save button later walks that
 * list. Every panel must pass validation before their values, keyed by DTO id, go to
 * presenter.update. Inside each panel, editing either number recomputes the factor and the
 * explanatory sentences.
 */
package br.gov.alnovex.report.administracao;

import br.gov.braretro.common.enums.mode.ModePath;
import br.gov.braretro.presentation.api.behavior.HasFooterWidget;
import br.gov.braretro.presentation.api.behavior.HasHeaderRightWidget;
import br.gov.braretro.view.impl.ErpBaseViewImpl;
import br.gov.braretro.view.impl.databinding.FieldBinder;
import br.gov.braretro.view.impl.databinding.converter.IntegerDoubleFieldConverter;
import br.gov.braretro.view.impl.databinding.converter.IntegerStringFieldConverter;
import br.gov.braretro.view.impl.enums.style.EsusButton;
import br.gov.braretro.view.impl.helper.notification.DialogHelper;
import br.gov.braretro.view.impl.widget.frame.BaseFooterWigdet;
import br.gov.braretro.view.impl.widget.frame.FooterButtonPanel;
import br.gov.braretro.view.impl.widget.frame.LinhaHorizontal;
import br.gov.braretro.view.impl.widget.info.MessagePanel;
import br.gov.alnovex.report.common.api.configuracao.QuadrosMesHelper;
import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.bradebex.esus.fonte.Fonte;
import br.gov.bradebex.esus.widgets.HelpButton;
import br.gov.bradebex.esus.widgets.HelpPanel;
import br.ufsc.bridge.pec.backend.module.relatorio.model.MQuadroMesesFatorDTO;
import br.ufsc.bridge.pec.backend.module.relatorio.model.QuadroMesesFatorDTO;

import com.performer.core.IPeEventListener;
import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeComposite;
import com.performer.faces.PeFacesApplication;
import com.performer.faces.PeLabel;
import com.performer.faces.PeWidget;
import com.performer.faces.inputs.PeInput;
import com.performer.faces.inputs.PeNumberInput;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.layouts.PeVerticalLayout;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;
import com.performer.faces.structs.PeVisibility;
import com.triplice.seriet10.common.business.exceptions.T10Exception;
import com.triplice.seriet10.passiveview.View;
import com.triplice.seriet10.passiveview.action.YesNoAction;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ConfiguracaoImpressaoViewImpl extends ErpBaseViewImpl<ConfiguracaoImpressaoPresenter, ConfiguracaoImpressaoViewParameters>
        implements ConfiguracaoImpressaoView , HasFooterWidget, HasHeaderRightWidget {
	
	/**
	 * Filled only by renderRelatorioFichasConfiguracoes during render and read by fillOut and
	 * isConfigsValid, so those two see the rendered panels in DTO order.
	 */
	private List<QuadroMesPanel> quadroMesPanels = new LinkedList<ConfiguracaoImpressaoViewImpl.QuadroMesPanel>();

	public ConfiguracaoImpressaoViewImpl(PeFacesApplication app, ConfiguracaoImpressaoPresenter presenter) {
		super(app, presenter);
	}

    @Override
    public void render(ConfiguracaoImpressaoViewParameters param) throws T10Exception {
        super.render(param);


        PeVerticalLayout layout = new PeVerticalLayout(this);
        layout.setHorizontalAlignment(PeHorizontalAlignment.FILL);
        layout.setMargin(new int[]{0, 20, 0, 20});

        this.renderTittle(layout);
        
        MessagePanel panel = new MessagePanel();
        panel.setMessage(MessagePanel.TypeMessage.INFO, false, "Para evitar que consultas muito grandes criem uma carga exagerada no servidor da aplicação, configure abaixo o fator que determinará quantos grupos de informação podem ser selecionados e qual período pode ser filtrado em cada relatório.");
        PeVerticalData data = new PeVerticalData();
        data.marginTop = 20;
        data.marginBottom = 20;
        layout.add(panel, data);

        PeVerticalPanel.Attributes attrs = new PeVerticalPanel.Attributes();
        PeVerticalPanel panelRelatorioFichas = new PeVerticalPanel(attrs);
        // The DTO list from the parameters decides how many panels appear. An empty list renders
        // only the header and message, validation then passes and Save sends an empty map.
        this.renderRelatorioFichasConfiguracoes(panelRelatorioFichas, param.getRelatorioFichaQuadrosMes());
        PeVerticalData data1 = new PeVerticalData();
        data1.horizontalAlignment = PeHorizontalAlignment.FILL;
        data1.grabWidth =1;
        layout.add(panelRelatorioFichas, data1);
    }
    
    private void renderTittle(PeVerticalLayout layout) {

        PeVerticalData data = new PeVerticalData();
        data.horizontalAlignment = PeHorizontalAlignment.LEFT;
        data.verticalAlignment = PeVerticalAlignment.FILL;
        data.marginLeft = 15;
        data.marginTop = 40;

        PeLabel peLabel = new PeLabel("CONFIGURAÇÃO DE IMPRESSÃO");
        peLabel.setFont(Fonte.LATO_16_4299FF);
        layout.add(peLabel, data);

        PeVerticalData data1 = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
        data1.marginTop = 10;
        data1.grabWidth = 1;
        layout.add(new LinhaHorizontal(), data1);
    }

    /**
     * Each DTO becomes one panel, added both to the on-screen column and to quadroMesPanels. The
     * list is only appended to here, never reset.
     */
    private void renderRelatorioFichasConfiguracoes(PeVerticalPanel panelRelatorioFichas, List<QuadroMesesFatorDTO> relatorioFichaQuadrosMes) {

    	for (QuadroMesesFatorDTO quadroMesesFatorDTO : relatorioFichaQuadrosMes) {
    		
    		QuadroMesPanel quadroMesPanel = new QuadroMesPanel(quadroMesesFatorDTO);
    		
    		PeVerticalData data = new PeVerticalData();
    		data.horizontalAlignment = PeHorizontalAlignment.FILL;
    		
    		panelRelatorioFichas.add(quadroMesPanel, data);
    		
    		quadroMesPanels.add(quadroMesPanel);
		}
        
	}

	@Override
    public View getFooterWidget() {

        List<FooterButtonPanel.Button> buttons = new LinkedList<FooterButtonPanel.Button>();
        // The delegate refers to slotOnSave by its name as a string, so renaming that method
        // breaks the Save button without any compile error.
        buttons.add(new FooterButtonPanel.Button(EsusButton.SALVAR, new PeDelegate(this, "slotOnSave")));


        // FooterButtonPanel builds the right-aligned button row, and BaseFooterWigdet wraps it so
        // a hosting view can unwrap it with getWidget.
        PeHorizontalPanel buttonPanel = FooterButtonPanel.createButtonPanel(this.getClass(), buttons,
                PeHorizontalAlignment.RIGHT);
        return new BaseFooterWigdet(buttonPanel);
    }
	
	public void slotOnBackClick(PeEventObject event) {
        presenter.goBack(false);
    }
	
	/**
	 * Collects one DTO per panel, keyed by the id the panel copied from its DTO. If two panels
	 * share an id, the later one in render order replaces the earlier in the map. For example,
	 * panels with ids 1 and 2 give a two-entry map.
	 */
	public Map<Integer, QuadroMesesFatorDTO> fillOut(){
		Map<Integer, QuadroMesesFatorDTO> dtos = new HashMap<Integer, QuadroMesesFatorDTO>();
		
		for (QuadroMesPanel quadroMesPanel : quadroMesPanels) {
			QuadroMesesFatorDTO quadroMesesFatorDTO = quadroMesPanel.fillOut();
			dtos.put(quadroMesesFatorDTO.getId(), quadroMesesFatorDTO);
		}
		
		return dtos;
	}
	
	/**
	 * Stops at the first panel whose inputs fail their own validation. With no panels it returns
	 * true.
	 */
	public boolean isConfigsValid(){
		for (QuadroMesPanel quadroMesPanel : quadroMesPanels) {
		    if (!quadroMesPanel.isConfigValid()){
		        return false;
		    }
		}
		
		return true;
	}
	
	/**
	 * The whole map reaches the presenter only when every panel is valid. Otherwise a warning
	 * dialog is shown and nothing is sent, so one bad panel blocks saving all of them.
	 */
	public void slotOnSave(PeEventObject event) {
	    if (this.isConfigsValid()){
	        presenter.update(this.fillOut());
	    } else {
	        showDialogAtencao("Campos preenchidos de forma incorreta");
	    }
    }

	@Override
    public PeWidget<?> getHeaderRightWidget() {
	    return new HelpButton(new HelpPanel(""));
    }

	/**
	 * Passes the caller's yes/no action to the framework's cancel-confirmation dialog in edit
	 * mode.
	 */
	public void askPerderInformacoesDigitadas(YesNoAction action) {
	    DialogHelper.cancelConfirmDialog(ModePath.EDIT, action);
	}
	
	/**
	 * One panel per report form, holding two bound number inputs, a read-only factor label and,
	 * depending on which limits the DTO enables, one or two description labels. Its FieldBinder
	 * maps these to numeroQuadros, meses and fator of a QuadroMesesFatorDTO.
	 */
	public class QuadroMesPanel extends PeComposite {

		private Integer idRelatorioFicha;
		private PeNumberInput inputQuadros;
		private PeNumberInput inputMeses;
		private PeLabel lblFator;
		private PeLabel lblDescricaoQuadrosPorMes;
		private PeLabel lblDescricaoMesesPorQuadro;
		private PeLabel lblDescricaoNumeroQuadros;
		private PeLabel lblDescricaoMeses;
		private FieldBinder<QuadroMesesFatorDTO> fieldBinder;
		
		/**
		 * Read once from the DTO, these flags decide which inputs are visible and which
		 * description labels get created. Nothing here changes them afterwards.
		 */
		private boolean isControlePeriodo;
		private boolean isControleQuadros;
		
		/**
		 * The id and both flags are stored before init because createPanelInputs reads the flags.
		 * fillIn must come after init, since the bindings it fills are created there.
		 */
		public QuadroMesPanel(QuadroMesesFatorDTO dto) {
			this.idRelatorioFicha = dto.getId();
			this.isControlePeriodo = dto.getControlePeriodo();
			this.isControleQuadros = dto.getControleQuadros();
			init(dto);
			this.fieldBinder.fillIn(dto);
		}
		
		private void init(QuadroMesesFatorDTO dto) {
		    fieldBinder = new FieldBinder<QuadroMesesFatorDTO>(QuadroMesesFatorDTO.class);
		    
		    PeVerticalLayout layout = new PeVerticalLayout(this);
		    // The form title is looked up from the id, so the id must be one that
		    // PainelFichasQuadroTypes recognises.
		    String relatorioFichaName = PainelFichasQuadroTypes.valueOfId(idRelatorioFicha).getTitle();
		    PeLabel lblRelatorioFichaName = new PeLabel(relatorioFichaName);
		    lblRelatorioFichaName.setFont(Fonte.LATO_16_4299FF);
		    PeVerticalData data = new PeVerticalData();
		    data.horizontalAlignment = PeHorizontalAlignment.LEFT;
		    layout.add(lblRelatorioFichaName, data);
		    
		    PeVerticalData data1 = new PeVerticalData();
            data1.horizontalAlignment = PeHorizontalAlignment.FILL;
            data1.grabHeight = 1;
            data1.marginTop = 5;
		    layout.add(new LinhaHorizontal(), data1);
		    
		    PeHorizontalPanel panel = createPanelInputs(dto);
		    layout.add(panel);
        }

        private PeHorizontalPanel createPanelInputs(QuadroMesesFatorDTO dto) {
            PeHorizontalPanel panel = null;
            {
                PeHorizontalPanel.Attributes attrs = new PeHorizontalPanel.Attributes();
                attrs.setSpacing(20);
                attrs.setMargin(new int[] { 10, 0, 20, 0 });
                panel = new PeHorizontalPanel(attrs);
            }

            {
                // Both inputs accept whole numbers from 1 to 999 with at most three digits, and
                // are required. Their largest product, 999 × 999 = 998001, stays well inside int
                // range when the factor is computed.
                PeNumberInput.Attributes attrs = new PeNumberInput.Attributes();
                attrs.setWidth(58);
                attrs.setLabel("Grupos ☼", true);
                attrs.setDecimalPrecision(0);
                attrs.setMinValue(1D);
                attrs.setMaxValue(999D);
                attrs.setMaxLength(3);
                attrs.setAllowNegative(false);
                attrs.setRequired(true);
                // Any value change in either input reruns the factor calculation for this panel.
                attrs.addEventListener(PeInput.VALUE_CHANGED, new IPeEventListener() {
                    @Override
                    public void handleEvent(PeEventObject event) {
                        onChangeInputQuadrosMeses();
                    }
                });
                this.inputQuadros = new PeNumberInput(attrs);
                fieldBinder.bind(MQuadroMesesFatorDTO.meta.numeroQuadros, inputQuadros, new IntegerDoubleFieldConverter());
                // A disabled limit only excludes its input from the layout. The input stays bound,
                // keeps the DTO value, and still feeds the factor and isConfigValid.
                inputQuadros.setVisibility((isControleQuadros ? PeVisibility.VISIBLE : PeVisibility.EXCLUDED));
                panel.add(inputQuadros);
            }

            {
                PeNumberInput.Attributes attrs = new PeNumberInput.Attributes();
                attrs.setWidth(55);
                attrs.setLabel("Meses ☼", true);
                attrs.setDecimalPrecision(0);
                attrs.setMinValue(1D);
                attrs.setMaxValue(999D);
                attrs.setMaxLength(3);
                attrs.setAllowNegative(false);
                attrs.setRequired(true);
                attrs.addEventListener(PeInput.VALUE_CHANGED, new IPeEventListener() {
                    @Override
                    public void handleEvent(PeEventObject event) {
                        onChangeInputQuadrosMeses();
                    }
                });
                this.inputMeses = new PeNumberInput(attrs);
                fieldBinder.bind(MQuadroMesesFatorDTO.meta.meses, inputMeses, new IntegerDoubleFieldConverter());
                inputMeses.setVisibility((isControlePeriodo ? PeVisibility.VISIBLE : PeVisibility.EXCLUDED));
                panel.add(inputMeses);
            }

            {
                PeHorizontalPanel pnlFator = null;
                {

                    PeHorizontalPanel.Attributes attrs = new PeHorizontalPanel.Attributes();
                    attrs.setBackgroundColor("#F8F8F8");
                    attrs.setMargin(new int[] { 8, 10, 8, 10 });
                    attrs.setWidth(107);
                    pnlFator = new PeHorizontalPanel(attrs);

                    // This label is only the "FATOR: " caption. The field this.lblFator created
                    // below is the one bound to the factor value.
                    PeLabel lblTituloFator = new PeLabel("FATOR: ");
                    lblTituloFator.setFont(Fonte.LATO_12_BOLD_787878);

                    PeHorizontalData data = new PeHorizontalData();
                    data.grabWidth = 1;
                    pnlFator.add(lblTituloFator, data);

                    {
                        PeLabel.Attributes attrs1 = new PeLabel.Attributes();
                        attrs1.setFont(Fonte.LATO_12_BOLD_787878);
                        attrs1.setAlign(PeHorizontalAlignment.RIGHT);

                        this.lblFator = new PeLabel(attrs1);
                        // The factor label is written only through fieldBinder.fillIn, so it shows
                        // a new value once onChangeInputQuadrosMeses finishes.
                        fieldBinder.bind(MQuadroMesesFatorDTO.meta.fator, this.lblFator, new IntegerStringFieldConverter());

                        pnlFator.add(this.lblFator);
                    }

                    PeHorizontalData data1 = new PeHorizontalData();
                    data1.verticalAlignment = PeVerticalAlignment.BOTTOM;
                    data1.marginLeft = 10;
                    data1.marginRight = 10;
                    panel.add(pnlFator, data1);
                }
            }

            {
               // Only the branch matching the flags builds description labels, starting as "---"
               // placeholders; the other branches' labels stay null. onChangeInputQuadrosMeses
               // tests the same conditions, so it only touches labels that exist. With both flags
               // false, no description is shown.
               if (isControlePeriodo && isControleQuadros){
                   PeHorizontalData data = new PeHorizontalData();
                   data.horizontalAlignment = PeHorizontalAlignment.FILL;
                   data.verticalAlignment = PeVerticalAlignment.BOTTOM;
            
                   PeVerticalPanel.Attributes attrs = new PeVerticalPanel.Attributes();
                   attrs.setSpacing(5);
                   PeVerticalPanel pnlLabels = new PeVerticalPanel(attrs);
                   
                   {
                       lblDescricaoQuadrosPorMes = new PeLabel("---");
                       lblDescricaoQuadrosPorMes.setFont(br.gov.bradebex.esus.fonte.Fonte.LATO_12_787878);
                       pnlLabels.add(lblDescricaoQuadrosPorMes);
                       
                       lblDescricaoMesesPorQuadro = new PeLabel("---");
                       lblDescricaoMesesPorQuadro.setFont(br.gov.bradebex.esus.fonte.Fonte.LATO_12_787878);
                       pnlLabels.add(lblDescricaoMesesPorQuadro);                       
                   }

                   panel.add(pnlLabels, data);
               } else if(isControleQuadros) {
                   PeHorizontalData data = new PeHorizontalData();
                   data.horizontalAlignment = PeHorizontalAlignment.FILL;
                   data.verticalAlignment = PeVerticalAlignment.MIDDLE;

                   PeVerticalPanel.Attributes attrs = new PeVerticalPanel.Attributes();
                   attrs.setSpacing(5);
                   PeVerticalPanel pnlLabels = new PeVerticalPanel(attrs);
                   
                   {
                       lblDescricaoNumeroQuadros = new PeLabel("---");
                       lblDescricaoNumeroQuadros.setFont(br.gov.bradebex.esus.fonte.Fonte.LATO_12_787878);
                       pnlLabels.add(lblDescricaoNumeroQuadros);
                   }

                   panel.add(pnlLabels, data);
                   
               } else if (isControlePeriodo) {
                   PeHorizontalData data = new PeHorizontalData();
                   data.horizontalAlignment = PeHorizontalAlignment.FILL;
                   data.verticalAlignment = PeVerticalAlignment.MIDDLE;

                   PeVerticalPanel.Attributes attrs = new PeVerticalPanel.Attributes();
                   attrs.setSpacing(5);
                   PeVerticalPanel pnlLabels = new PeVerticalPanel(attrs);
                   
                   {
                       lblDescricaoMeses = new PeLabel("---");
                       lblDescricaoMeses.setFont(br.gov.bradebex.esus.fonte.Fonte.LATO_12_787878);
                       pnlLabels.add(lblDescricaoMeses);
                   }

                   panel.add(pnlLabels, data);
               }

            }
            
            return panel;
        }
        
       // Recalculates the factor (months x groups) and refreshes the description labels
       public void onChangeInputQuadrosMeses() {
            // Reads the current input values through the binder. If either is empty the method
            // stops, leaving the factor and the sentences as they were.
            QuadroMesesFatorDTO quadroMesesFatorDTO = this.fieldBinder.fillOut();

            if (quadroMesesFatorDTO.getMeses() == null || quadroMesesFatorDTO.getNumeroQuadros() == null) {
                return;
            }

            // For example, 3 groups and 4 months give a factor of 12.
            quadroMesesFatorDTO.setFator(quadroMesesFatorDTO.getMeses() * quadroMesesFatorDTO.getNumeroQuadros());

            // With both limits, QuadrosMesHelper receives the factor and a fixed 1 to produce the
            // two sentences: the months allowed when one group is chosen, and the groups allowed
            // when one month is filtered.
            if (isControlePeriodo && isControleQuadros) {
                  Integer numeroMeses = QuadrosMesHelper.calcMeses(quadroMesesFatorDTO.getFator(), 1);
                  String descricaoMeses = "mês";
                  // Singular wording is used only when the count is exactly 1; any other value
                  // takes the plural.
                  if (numeroMeses.compareTo(1) != 0) descricaoMeses = "meses";
                  lblDescricaoQuadrosPorMes.setText(String.format("- Selecionando 1 grupo de informação, será possível filtrar no máximo %d %s.", numeroMeses, descricaoMeses));

                  Integer numeroGrupos = QuadrosMesHelper.calcQuadros(quadroMesesFatorDTO.getFator(), 1);
                  String descricaoGrupos = "grupo";
                  if (numeroGrupos.compareTo(1) != 0) descricaoGrupos = "grupos";
                  lblDescricaoMesesPorQuadro.setText(String.format(" - Filtrando 1 mês, será possível selecionar no máximo %d %s de informação.", numeroGrupos, descricaoGrupos));

            } else if (isControlePeriodo) {
                  // With a single limit the factor itself is the count shown, and the hidden input
                  // still counts. If the hidden groups input holds 2, entering 6 months shows 12.
                  Integer numeroMeses = quadroMesesFatorDTO.getFator();
                  String descricaoMeses = "mês";
                  if (numeroMeses.compareTo(1) != 0) descricaoMeses = "meses";                  
                  lblDescricaoMeses.setText(String.format(" - Com esta configuração será possível filtrar apenas %d %s.", numeroMeses, descricaoMeses));
            } else if (isControleQuadros) {
                  Integer numeroGrupos = quadroMesesFatorDTO.getFator();
                  String descricaoGrupos = "grupo";
                  if (numeroGrupos.compareTo(1) != 0) descricaoGrupos = "grupos";                  
                  lblDescricaoNumeroQuadros.setText(String.format(" - Com esta configuração será possível selecionar no máximo %d %s.", numeroGrupos, descricaoGrupos));
            }

            // Writing the DTO back through the binder is what puts the new factor into lblFator.
            // The inputs receive the same values that were just read.
            fieldBinder.fillIn(quadroMesesFatorDTO);
        }
		
		/**
		 * Checks both inputs' own validation, including an input hidden because its limit is
		 * disabled.
		 */
		public boolean isConfigValid(){
            return this.inputQuadros.isValid() && this.inputMeses.isValid();
        }

        /**
         * The binder has no binding for the id, so it is copied from the panel. The outer fillOut
         * relies on this id as the map key.
         */
        public QuadroMesesFatorDTO fillOut(){
			QuadroMesesFatorDTO dto = fieldBinder.fillOut();
			dto.setId(idRelatorioFicha);
			return dto;
		}
		
	}
}
