// Stand-in for the widget toolkit's button (com.performer).
package com.performer.faces;

public class PeButton extends PeSimpleButton {

    public PeButton(PeSimpleButton.Attributes attrs) {
        super(attrs);
    }
}
