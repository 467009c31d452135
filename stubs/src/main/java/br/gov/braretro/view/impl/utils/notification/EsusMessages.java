// Stand-in for the braretro message dialogs, shown through the host's dialog API.
package br.gov.braretro.view.impl.utils.notification;

import br.gov.braretro.view.impl.enums.style.EsusButton;

import com.performer.core.IPeEventListener;
import com.performer.faces.PeFacesApplication;

public final class EsusMessages {

    private EsusMessages() {
    }

    /**
     * Asks a question with the given buttons; the listener gets the chosen button's caption as
     * {@code event.getObject("clicked")}.
     */
    public static void confirmDialog(String title, String message, EsusButton[] buttons, IPeEventListener listener) {
        String[] captions = new String[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            captions[i] = buttons[i].getCaption();
        }
        PeFacesApplication.getInstance().showDialog(title, message, captions, listener);
    }

    /** Warning dialog "Atenção" with a single OK. */
    public static void showDialogAtencao(String message) {
        PeFacesApplication.getInstance().showDialog("Atenção", message, new String[] {"OK"}, null);
    }
}
