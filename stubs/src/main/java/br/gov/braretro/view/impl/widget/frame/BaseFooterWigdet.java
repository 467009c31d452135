// Stand-in for the braretro footer of a view: wraps the widget (button panel) the host frame shows at the bottom.
package br.gov.braretro.view.impl.widget.frame;

import com.performer.faces.PeWidget;
import com.triplice.seriet10.passiveview.View;

public class BaseFooterWigdet implements View {

    private final PeWidget<?> widget;

    public BaseFooterWigdet(PeWidget<?> widget) {
        this.widget = widget;
    }

    public PeWidget<?> getWidget() {
        return widget;
    }
}
