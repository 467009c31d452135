// Stand-in for the braretro message box: one message of a given kind.
package br.gov.braretro.view.impl.widget.info;

import com.performer.faces.PeLabel;
import com.performer.faces.panels.PeHorizontalPanel;

public class MessagePanel extends PeHorizontalPanel {

    public enum TypeMessage {
        INFO
    }

    /** Replaces the message (HTML allowed); kind and close icon only change the web client's look. */
    public void setMessage(TypeMessage type, boolean closeable, String message) {
        removeAllChildren();
        PeLabel label = new PeLabel("");
        label.setHtml(message);
        add(label);
    }
}
