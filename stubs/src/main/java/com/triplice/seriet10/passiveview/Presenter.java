// Stand-in for the seriet10 passive-view presenter base: renders its view and shows it on the host.
package com.triplice.seriet10.passiveview;

import br.gov.braretro.presentation.api.behavior.HasFooterWidget;
import br.gov.braretro.presentation.api.behavior.HasHeaderRightWidget;
import br.gov.braretro.view.impl.widget.frame.BaseFooterWigdet;

import com.performer.faces.PeFacesApplication;
import com.performer.faces.PeWidget;
import com.triplice.seriet10.common.business.exceptions.T10Exception;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class Presenter<V extends View> {

    protected final PeFacesApplication app;
    protected V view;

    protected Presenter(PeFacesApplication app) {
        this.app = app;
    }

    /**
     * Makes {@code view} this presenter's view and calls its {@code render(param)} (found by name,
     * as View declares no members). A T10Exception from render becomes an IllegalStateException.
     */
    protected <P> V render(V view, P param) {
        this.view = view;
        Method render = findRender(view.getClass(), param);
        try {
            render.setAccessible(true);
            render.invoke(view, param);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            if (cause instanceof T10Exception) {
                throw new IllegalStateException(cause.getMessage(), cause);
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return view;
    }

    /** Renders the view, then pushes it on the host with its header-right widget and footer. */
    protected <P> V show(V view, P param) {
        render(view, param);
        PeWidget<?> header = view instanceof HasHeaderRightWidget
                ? ((HasHeaderRightWidget) view).getHeaderRightWidget() : null;
        PeWidget<?> footer = null;
        if (view instanceof HasFooterWidget) {
            View footerView = ((HasFooterWidget) view).getFooterWidget();
            if (footerView instanceof BaseFooterWigdet) {
                footer = ((BaseFooterWigdet) footerView).getWidget();
            } else if (footerView instanceof PeWidget) {
                footer = (PeWidget<?>) footerView;
            }
        }
        app.show((PeWidget<?>) view, header, footer);
        return view;
    }

    /** Closes this presenter's screen; the host shows the one below. The framework's reload flag has no effect here. */
    public void goBack(boolean reload) {
        app.close((PeWidget<?>) view);
    }

    private static Method findRender(Class<?> type, Object param) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals("render") && m.getParameterCount() == 1 && !m.isBridge()
                        && (param == null || m.getParameterTypes()[0].isInstance(param))) {
                    return m;
                }
            }
        }
        throw new IllegalStateException(type.getName() + " has no render(" + (param == null ? "" : param.getClass().getSimpleName()) + ")");
    }
}
