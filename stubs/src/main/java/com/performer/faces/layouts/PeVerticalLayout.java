// Stand-in for the widget toolkit's vertical layout (com.performer): adds children to its composite.
package com.performer.faces.layouts;

import com.performer.faces.PeComposite;
import com.performer.faces.PeWidget;
import com.performer.faces.structs.PeHorizontalAlignment;

public class PeVerticalLayout {

    private final PeComposite composite;

    public PeVerticalLayout(PeComposite composite) {
        this.composite = composite;
    }

    /** Styling only; the text host lays nothing out. */
    public void setSpacing(int spacing) {
    }

    /** Styling only; the text host lays nothing out. */
    public void setMargin(int[] margin) {
    }

    /** Styling only; the text host lays nothing out. */
    public void setHorizontalAlignment(PeHorizontalAlignment horizontalAlignment) {
    }

    public void add(PeWidget<?> widget) {
        composite.add(widget);
    }

    public void add(PeWidget<?> widget, Object layoutData) {
        composite.add(widget, layoutData);
    }
}
