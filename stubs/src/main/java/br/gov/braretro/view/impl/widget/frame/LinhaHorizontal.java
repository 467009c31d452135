// Stand-in for the braretro horizontal rule (an image line in the web client).
package br.gov.braretro.view.impl.widget.frame;

import com.performer.faces.PeWidget;

public class LinhaHorizontal extends PeWidget<String> {

    public LinhaHorizontal() {
    }

    /** The web client draws {@code imagePath}; the text host lists the rule by its kind. */
    public LinhaHorizontal(String imagePath) {
    }
}
