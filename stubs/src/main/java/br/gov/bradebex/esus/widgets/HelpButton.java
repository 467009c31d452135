// Stand-in for the e-SUS help button: a click opens its HelpPanel's text in a host dialog.
package br.gov.bradebex.esus.widgets;

import com.performer.faces.PeFacesApplication;
import com.performer.faces.PeSimpleButton;

public class HelpButton extends PeSimpleButton {

    public HelpButton(HelpPanel panel) {
        setText("Ajuda");
        addEventListener(CLICK, event -> PeFacesApplication.getInstance()
                .showDialog(panel.getTitle(), panel.describe(), new String[] {"OK"}, null));
    }
}
