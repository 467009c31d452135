// Stand-in for the widget toolkit's grid panel (com.performer): a composite laying children out in columns.
package com.performer.faces.panels;

import com.performer.faces.PeComposite;

public class PeGridPanel extends PeComposite {

    private final int columns;

    public PeGridPanel(Attributes attrs) {
        super(attrs);
        columns = attrs.columns;
    }

    public static class Attributes extends PeComposite.Attributes {

        private final int columns;
        private int horizontalSpacing;
        private int verticalSpacing;

        public Attributes(int columns) {
            this.columns = columns;
        }

        public void setHorizontalSpacing(int horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
        }

        public void setVerticalSpacing(int verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
        }
    }
}
