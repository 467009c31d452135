// Stand-in for the e-SUS CSS-styled button: a toolkit button whose styling the text host ignores.
package br.gov.bradebex.esus.widgets.button;

import com.performer.faces.PeSimpleButton;

public class CssButton extends PeSimpleButton {

    public CssButton(Attributes attrs) {
        super(attrs);
    }

    /** Styling only (e.g. the loading look); the text host draws no CSS. */
    public void setCssClass(String cssClass) {
    }

    /** Styling only; see {@link #setCssClass}. */
    public void removeCssClass(String cssClass) {
    }

    public void enable() {
        setEnable(true);
    }

    public void disable() {
        setEnable(false);
    }

    /** Colour, border, shadow and rounding are styling only; the text host ignores them. */
    public static class Attributes extends PeSimpleButton.Attributes {

        public void setCor(CssButtonColor cor) {
        }

        public void setBorder(boolean border) {
        }

        public void setShadow(boolean shadow) {
        }

        public void setRound(boolean round) {
        }
    }
}
