// Stand-in for the widget toolkit's horizontal layout (com.performer): adds children to its composite.
package com.performer.faces.layouts;

import com.performer.faces.PeComposite;
import com.performer.faces.PeWidget;

public class PeHorizontalLayout {

    private final PeComposite composite;

    public PeHorizontalLayout(PeComposite composite) {
        this.composite = composite;
    }

    /** Styling only; the text host lays nothing out. */
    public void setSpacing(int spacing) {
    }

    public void add(PeWidget<?> widget, Object layoutData) {
        composite.add(widget, layoutData);
    }
}
