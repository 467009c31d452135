// Stand-in for the braretro footer button panel: a row of CSS buttons, each calling its delegate on click.
package br.gov.braretro.view.impl.widget.frame;

import br.gov.bradebex.esus.widgets.button.CssButton;
import br.gov.braretro.view.impl.enums.style.EsusButton;

import com.performer.core.PeDelegate;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;

import java.util.List;

public final class FooterButtonPanel {

    private FooterButtonPanel() {
    }

    /** A row holding one button per entry; the alignment is the web client's (the text host lists them in order). */
    public static PeHorizontalPanel createButtonPanel(Class<?> owner, List<Button> buttons, PeHorizontalAlignment alignment) {
        PeHorizontalPanel panel = new PeHorizontalPanel();
        for (Button b : buttons) {
            panel.add(novoBotao(owner, b.button.getWidth(), b.button, b.delegate));
        }
        return panel;
    }

    /** A button with the standard caption, aliased "Owner.BUTTON", calling {@code delegate} on click. */
    public static CssButton novoBotao(Class<?> owner, int width, EsusButton button, PeDelegate delegate) {
        CssButton.Attributes attrs = new CssButton.Attributes();
        attrs.setText(button.getCaption());
        attrs.setWidth(width);
        attrs.setAlias(owner.getSimpleName() + "." + button.name());
        attrs.addEventListener(CssButton.CLICK, delegate);
        return new CssButton(attrs);
    }

    /** A standard button and its click handler. */
    public static class Button {

        private final EsusButton button;
        private final PeDelegate delegate;

        public Button(EsusButton button, PeDelegate delegate) {
            this.button = button;
            this.delegate = delegate;
        }
    }
}
