// Stand-in for the widget toolkit's composite (com.performer): a widget holding child widgets with their layout data.
package com.performer.faces;

import com.performer.faces.layouts.base.AlignableData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeComposite extends PeWidget<PeComposite> {

    private final List<PeWidget<?>> children = new ArrayList<>();
    private String backgroundColor;
    private String skin;

    public PeComposite() {
        this(new Attributes());
    }

    public PeComposite(Attributes attrs) {
        super(attrs);
        backgroundColor = attrs.backgroundColor;
    }

    public void add(PeWidget<?> widget) {
        add(widget, null);
    }

    /** Adds the widget (moving it from a former parent) with a copy of the layout data as it is now. */
    public void add(PeWidget<?> widget, Object layoutData) {
        widget.deleteFromParent();
        children.add(widget);
        widget.parent = this;
        widget.layoutData = layoutData instanceof AlignableData ? ((AlignableData) layoutData).copy() : layoutData;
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

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setSkinFromCss(String skin) {
        this.skin = skin;
    }

    public static class Attributes extends PeWidget.Attributes {

        private int spacing;
        private int[] margin;
        private String backgroundColor;
        private int minimumHeight;
        private int borderWidth;

        public void setSpacing(int spacing) {
            this.spacing = spacing;
        }

        public void setMargin(int[] margin) {
            this.margin = margin;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setMinimumHeight(int minimumHeight) {
            this.minimumHeight = minimumHeight;
        }

        public void setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
        }
    }
}
