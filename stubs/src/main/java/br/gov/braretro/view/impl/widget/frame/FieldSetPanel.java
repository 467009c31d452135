// Stand-in for the braretro field set: a titled frame around one content widget.
package br.gov.braretro.view.impl.widget.frame;

import com.performer.faces.PeLabel;
import com.performer.faces.PeWidget;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeVisibility;

public class FieldSetPanel extends PeVerticalPanel {

    private final PeLabel label;
    private PeWidget<?> content;

    public FieldSetPanel(String title) {
        label = new PeLabel(title);
        add(label);
    }

    public PeLabel getLabel() {
        return label;
    }

    public void changeLabel(String title) {
        label.setText(title);
    }

    /** Replaces the content under the title. */
    public void setContent(PeWidget<?> content) {
        removeChild(this.content);
        this.content = content;
        add(content);
    }

    /** Hides the frame and frees its space. */
    public void exclude() {
        setVisibility(PeVisibility.EXCLUDED);
    }

    public void show() {
        setVisibility(PeVisibility.VISIBLE);
    }
}
