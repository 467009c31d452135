// Stand-in for the widget toolkit's button with an image (com.performer).
package com.performer.faces;

public class PeImageButton extends PeButton {

    private boolean selected;

    public PeImageButton(Attributes attrs) {
        super(attrs);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public static class Attributes extends PeSimpleButton.Attributes {
    }
}
