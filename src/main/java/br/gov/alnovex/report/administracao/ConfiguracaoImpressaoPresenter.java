package br.gov.alnovex.report.administracao;

import br.ufsc.bridge.pec.backend.ReportBackend;
import br.ufsc.bridge.pec.backend.module.relatorio.model.QuadroMesesFatorDTO;

import com.performer.faces.PeFacesApplication;
import com.triplice.seriet10.passiveview.Presenter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Print configuration: the groups × months factor of each report. */
public class ConfiguracaoImpressaoPresenter extends Presenter<ConfiguracaoImpressaoView> {

    private final ReportBackend backend;

    public ConfiguracaoImpressaoPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app);
        this.backend = backend;
    }

    /** The rendered view with the stored settings, in report order. */
    public ConfiguracaoImpressaoView createView() {
        // The map's values come in no set order, so they are sorted by report id before showing.
        List<QuadroMesesFatorDTO> quadros = new ArrayList<>(backend.getQuadrosMesesFator().values());
        quadros.sort(Comparator.comparing(QuadroMesesFatorDTO::getId));
        return render(new ConfiguracaoImpressaoViewImpl(app, this), new ConfiguracaoImpressaoViewParameters(quadros));
    }

    /** Stores the settings (the view has checked them). */
    public void update(Map<Integer, QuadroMesesFatorDTO> quadros) {
        // Stores what the view typed; nothing is compared with the stored settings here.
        backend.updateQuadrosMesesFator(quadros);
    }

    /** Runs {@code acao} at once, or, when there are unsaved edits, once the user agrees to lose them. */
    public void sair(Runnable acao) {
        if (!isAlterado()) {
            acao.run();
            return;
        }
        // The method reference adapts the Runnable to the view's YesNoAction; acao is run only
        // through that answer.
        view.askPerderInformacoesDigitadas(acao::run);
    }

    private boolean isAlterado() {
        Map<Integer, QuadroMesesFatorDTO> salvos = backend.getQuadrosMesesFator();
        // Only the reports the view shows are compared. A stored report missing from the view
        // never counts as edited.
        for (QuadroMesesFatorDTO digitado : view.fillOut().values()) {
            QuadroMesesFatorDTO salvo = salvos.get(digitado.getId());
            // A typed report with no stored setting counts as edited. The Objects.equals calls
            // also treat two nulls as equal.
            if (salvo == null || !Objects.equals(salvo.getNumeroQuadros(), digitado.getNumeroQuadros())
                    || !Objects.equals(salvo.getMeses(), digitado.getMeses())) {
                return true;
            }
        }
        return false;
    }

}
