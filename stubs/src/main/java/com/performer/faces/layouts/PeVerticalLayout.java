// Stand-in for the widget toolkit's vertical layout (com.performer): adds children to its composite.
package com.performer.faces.layouts;

import com.performer.faces.PeComposite;
import com.performer.faces.PeWidget;
import com.performer.faces.structs.PeHorizontalAlignment;

public class PeVerticalLayout {

    private final PeComposite composite;
    private int spacing;
    private int[] margin;
    private PeHorizontalAlignment horizontalAlignment;

    public PeVerticalLayout(PeComposite composite) {
        this.composite = composite;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setMargin(int[] margin) {
        this.margin = margin;
    }

    public void setHorizontalAlignment(PeHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void add(PeWidget<?> widget) {
        composite.add(widget);
    }

    public void add(PeWidget<?> widget, Object layoutData) {
        composite.add(widget, layoutData);
    }
}
