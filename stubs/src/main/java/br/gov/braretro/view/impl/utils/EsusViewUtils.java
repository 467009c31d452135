// Stand-in for the braretro view helpers.
package br.gov.braretro.view.impl.utils;

import br.gov.braretro.view.impl.widget.frame.FieldSetPanel;

import com.performer.faces.PeWidget;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

public final class EsusViewUtils {

    private EsusViewUtils() {
    }

    /** A field set titled {@code title} around {@code content}. */
    public static FieldSetPanel internalCssPanel(String title, PeWidget<?> content) {
        FieldSetPanel panel = new FieldSetPanel(title);
        panel.setContent(content);
        return panel;
    }

    /** Layout data filling the width of a vertical panel. */
    public static PeVerticalData horizontalFillVerticalData() {
        return new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
    }
}
