// Stand-in for the widget toolkit's composite (com.performer): a widget holding child widgets in order.
package com.performer.faces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeComposite extends PeWidget<PeComposite> {

    private final List<PeWidget<?>> children = new ArrayList<>();

    public PeComposite() {
        this(new Attributes());
    }

    public PeComposite(Attributes attrs) {
        super(attrs);
    }

    public void add(PeWidget<?> widget) {
        add(widget, null);
    }

    /** Adds the widget, moving it from a former parent; the text host lays nothing out, so the layout data is ignored. */
    public void add(PeWidget<?> widget, Object layoutData) {
        widget.deleteFromParent();
        children.add(widget);
        widget.parent = this;
    }

    public void removeChild(PeWidget<?> widget) {
        if (widget != null && children.remove(widget)) {
            widget.parent = null;
        }
    }

    public void removeAllChildren() {
        for (PeWidget<?> child : getChildren()) {
            removeChild(child);
        }
    }

    public List<PeWidget<?>> getChildren() {
        return Collections.unmodifiableList(new ArrayList<>(children));
    }

    /** Styling only; the text host draws no colours. */
    public void setBackgroundColor(String backgroundColor) {
    }

    /** Styling only; the text host draws no CSS. */
    public void setSkinFromCss(String skin) {
    }

    /** Spacing, margin, colour, height and border are styling only; the text host ignores them. */
    public static class Attributes extends PeWidget.Attributes {

        public void setSpacing(int spacing) {
        }

        public void setMargin(int[] margin) {
        }

        public void setBackgroundColor(String backgroundColor) {
        }

        public void setMinimumHeight(int minimumHeight) {
        }

        public void setBorderWidth(int borderWidth) {
        }
    }
}
