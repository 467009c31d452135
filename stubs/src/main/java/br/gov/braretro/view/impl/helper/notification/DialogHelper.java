// Stand-in for the braretro dialog helpers, shown through the host's dialog API.
package br.gov.braretro.view.impl.helper.notification;

import br.gov.braretro.common.enums.mode.ModePath;
import br.gov.braretro.view.impl.enums.style.EsusButton;

import com.performer.faces.PeFacesApplication;
import com.triplice.seriet10.passiveview.action.YesNoAction;

public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * Asks whether to leave and lose what was typed; "Sim" calls {@code action.yes()}, "Não"
     * {@code action.no()}. Every mode asks the same question here.
     */
    public static void cancelConfirmDialog(ModePath mode, YesNoAction action) {
        PeFacesApplication.getInstance().showDialog("Confirmação",
                "As informações digitadas serão perdidas. Deseja continuar?",
                new String[] {EsusButton.SIM.getCaption(), EsusButton.NAO.getCaption()},
                event -> {
                    if (EsusButton.SIM.getCaption().equals(String.valueOf(event.getObject("clicked")))) {
                        action.yes();
                    } else {
                        action.no();
                    }
                });
    }
}
