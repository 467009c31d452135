// Stand-in for the braretro base of views: a toolkit composite that keeps its presenter and render parameters.
package br.gov.braretro.view.impl;

import com.performer.faces.PeComposite;
import com.performer.faces.PeFacesApplication;
import com.triplice.seriet10.common.business.exceptions.T10Exception;
import com.triplice.seriet10.passiveview.View;

public class ErpBaseViewImpl<P, PARAM> extends PeComposite implements View {

    protected final PeFacesApplication app;
    protected P presenter;
    protected PARAM param;

    public ErpBaseViewImpl(PeFacesApplication app, P presenter) {
        this.app = app;
        this.presenter = presenter;
    }

    /** Keeps {@code param}; subclasses call it first and then build their widgets. */
    public void render(PARAM param) throws T10Exception {
        this.param = param;
    }

    /** Hook for views that hold resources; the base has nothing to free. */
    public void release() {
    }

    /** Warning dialog "Atenção" with a single OK. */
    public void showDialogAtencao(String message) {
        app.showDialog("Atenção", message, new String[] {"OK"}, null);
    }
}
