// Stand-in for the widget toolkit's timer task (com.performer): the host runs it while it is scheduled (closing its owner's screen cancels it).
package com.performer.faces.util;

import com.performer.faces.PeComposite;
import com.performer.faces.PeFacesApplication;

import java.io.Serializable;

public abstract class PeTimerTask implements Serializable {

    private static final long serialVersionUID = 1L;

    private final transient PeComposite owner;

    public PeTimerTask(PeComposite owner) {
        this.owner = owner;
    }

    public abstract void run();

    public PeComposite getOwner() {
        return owner;
    }

    public void scheduleRepeating(int ms) {
        PeFacesApplication.getInstance().schedule(this, ms);
    }

    public void cancel() {
        PeFacesApplication.getInstance().cancel(this);
    }

    public void destroy() {
        cancel();
    }
}
