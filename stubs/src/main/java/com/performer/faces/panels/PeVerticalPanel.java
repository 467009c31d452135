// Stand-in for the widget toolkit's vertical panel (com.performer): a composite laying children out vertically.
package com.performer.faces.panels;

import com.performer.faces.PeComposite;

public class PeVerticalPanel extends PeComposite {

    public PeVerticalPanel() {
    }

    public PeVerticalPanel(PeComposite.Attributes attrs) {
        super(attrs);
    }
}
