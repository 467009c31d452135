// Stand-in for the widget toolkit's horizontal panel (com.performer): a composite laying children out horizontally.
package com.performer.faces.panels;

import com.performer.faces.PeComposite;

public class PeHorizontalPanel extends PeComposite {

    public PeHorizontalPanel() {
    }

    public PeHorizontalPanel(PeComposite.Attributes attrs) {
        super(attrs);
    }
}
