// Stand-in for the widget toolkit's grid panel (com.performer): a composite whose children the web client lays out in columns.
package com.performer.faces.panels;

import com.performer.faces.PeComposite;

public class PeGridPanel extends PeComposite {

    public PeGridPanel(Attributes attrs) {
        super(attrs);
    }

    /** Columns and spacing are layout only; the text host lists the children in order. */
    public static class Attributes extends PeComposite.Attributes {

        public Attributes(int columns) {
        }

        public void setHorizontalSpacing(int horizontalSpacing) {
        }

        public void setVerticalSpacing(int verticalSpacing) {
        }
    }
}
