package br.gov.alnovex.report;

import br.ufsc.bridge.pec.backend.ReportBackend;

import com.performer.faces.PeFacesApplication;
import com.triplice.seriet10.passiveview.Presenter;

/**
 * Base presenter of the report screens built on {@link AbstractRelatorioViewImpl}: the view fills out a FORM and asks
 * for it to be printed.
 */
public abstract class AbstractRelatorioPresenter<FORM> extends Presenter<AbstractRelatorioView<?>> {

    /**
     * The backend the subclasses print through; set once by the constructor and never replaced.
     */
    protected final ReportBackend backend;

    /**
     * The backend is kept as given, and every report screen of a subclass uses this one instance.
     */
    protected AbstractRelatorioPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app);
        this.backend = backend;
    }

    /** Prints the report the form asks for; the view waits for disableLooadingButtons afterwards. */
    public abstract void printRelatorio(FORM form);

}
