/*
 * Base view for report filter screens, with a footer print button and the callbacks used while a
 * report is printed. The constructor finds the subclass's concrete FORM type and builds a binder
 * for it. Clicking print puts the button into a loading state and passes the filled form to the
 * presenter's printRelatorio. Three view methods then finish the job: one flags invalid fields,
 * one opens the PDF and one restores the button. getFooterWidget must run before the print handler
 * or the restore method, because it is the only place the button is created.
 */
package br.gov.alnovex.report;

import br.gov.braretro.presentation.api.EsusViewParameters;
import br.gov.braretro.presentation.api.behavior.HasFooterWidget;
import br.gov.braretro.view.impl.ErpBaseViewImpl;
import br.gov.braretro.view.impl.databinding.FieldBinder;
import br.gov.braretro.view.impl.enums.style.EsusButton;
import br.gov.braretro.view.impl.utils.notification.ErrorNotifierViewImpl;
import br.gov.braretro.view.impl.widget.frame.BaseFooterWigdet;
import br.gov.braretro.view.impl.widget.frame.FooterButtonPanel;
import br.gov.bradebex.esus.widgets.button.CssButton;
import br.gov.bradebex.reports.ReportPdf;

import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeFacesApplication;
import com.performer.faces.PeWidget;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeNativeWindowFeatures;
import com.triplice.seriet10.passiveview.View;
import com.triplice.seriet10.passiveview.action.adapter.OkActionAdapter;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.jodah.typetools.TypeResolver;

public abstract class AbstractRelatorioViewImpl<FORM, PARAM extends EsusViewParameters, PRESENTER extends AbstractRelatorioPresenter<FORM>> extends ErpBaseViewImpl<PRESENTER, PARAM> implements AbstractRelatorioView<PARAM>, HasFooterWidget {

    /**
     * CSS class set while printing and removed by disableLooadingButtons; both places must use
     * this same name for the loading look to be undone.
     */
    private static final String LOADING_CLASS = "loading_dots";

    protected FieldBinder<FORM> binder;

    /**
     * Null until getFooterWidget runs.
     */
    private CssButton imprimir;

    public AbstractRelatorioViewImpl(PeFacesApplication app, PRESENTER presenter) {
        super(app, presenter);
        // TypeResolver returns the raw classes bound by the concrete subclass for this class's
        // type parameters, in declaration order FORM, PARAM, PRESENTER. Index 0 is therefore FORM,
        // so a subclass must bind FORM to a concrete class.
        Class<?>[] typeArguments = TypeResolver.resolveRawArguments(AbstractRelatorioViewImpl.class, getClass());
        @SuppressWarnings("unchecked")
        Class<FORM> formClass = (Class<FORM>) typeArguments[0];
        this.binder = new FieldBinder<FORM>(formClass);
    }

    @Override
    public View getFooterWidget() {
        // The list stays empty; the print button is added straight to the panel below.
        List<FooterButtonPanel.Button> buttons = new LinkedList<FooterButtonPanel.Button>();
        PeHorizontalPanel buttonPanel = FooterButtonPanel.createButtonPanel(getClass(), buttons, PeHorizontalAlignment.RIGHT);
        // The delegate names its handler as a string, so it must match slotOnClickImprimir
        // exactly.
        imprimir = FooterButtonPanel.novoBotao(getClass(), EsusButton.IMPRIMIR.getWidth(), EsusButton.IMPRIMIR, new PeDelegate(this, "slotOnClickImprimir"));
        buttonPanel.add(imprimir);
        return new BaseFooterWigdet(buttonPanel);
    }

    protected void slotOnClickVoltar(PeEventObject event) {
        presenter.goBack(false);
    }

    protected void slotOnClickImprimir(PeEventObject event) {
        /*
         * O botão de imprimir deve estar desabilitado e com uma classe de CSS que mostra uma imagem que indica que o sistema está carregando
         */
        imprimir.setText("Imprimindo");
        // Disabling the button keeps a second click from starting another print until
        // disableLooadingButtons enables it again.
        imprimir.setCssClass(LOADING_CLASS);
        imprimir.disable();
        // fillOut reads the current field values into a FORM instance for the presenter.
        presenter.printRelatorio(binder.fillOut());
    }

    @Override
    public void notificaFieldsErros(Map<String, Exception> errors, OkActionAdapter okActionAdapter) {
        ErrorNotifierViewImpl.notifyFieldValueException(errors);
        // Besides the notification, the binder flags each field named in the map. The OK adapter
        // is not used here.
        binder.markInvalid(errors);
    }

    @Override
    public void downloadReport(ReportPdf pdf) {
        // A null PDF opens nothing, and the button state is not touched here.
        if (pdf != null) {
            PeNativeWindowFeatures features = new PeNativeWindowFeatures();
            features.width = 800;
            features.height = 600;
            PeFacesApplication.getInstance().openWindow(pdf, features);
        }
    }

    @Override
    public void disableLooadingButtons() {
        // Undoes each step of slotOnClickImprimir: caption, loading CSS class and disabled state.
        imprimir.setText(EsusButton.IMPRIMIR.getCaption());
        imprimir.removeCssClass(LOADING_CLASS);
        imprimir.enable();
    }

}
