// Stand-in for the braretro toolkit helpers.
package br.gov.braretro.view.impl.utils;

import com.performer.faces.inputs.PeTextInput;

public final class EsusPeUtils {

    private EsusPeUtils() {
    }

    /** A text input refusing typed text with anything but digits; aliased {@code alias} when given. */
    public static PeTextInput novoTextInputOnlyNumber(String alias) {
        PeTextInput input = new PeTextInput() {
            @Override
            public void typeValue(String text) {
                if (!text.matches("\\d*")) {
                    throw new IllegalArgumentException("Only digits: " + text);
                }
                super.typeValue(text);
            }
        };
        if (alias != null) {
            input.setAlias(alias);
        }
        return input;
    }
}
