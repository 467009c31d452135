// Stand-in for the braretro notifier of field errors: one warning dialog listing them.
package br.gov.braretro.view.impl.utils.notification;

import java.util.Map;
import java.util.stream.Collectors;

public final class ErrorNotifierViewImpl {

    private ErrorNotifierViewImpl() {
    }

    /** Shows "field: message" lines, one per error, in a warning dialog. */
    public static void notifyFieldValueException(Map<String, Exception> errors) {
        EsusMessages.showDialogAtencao(errors.entrySet().stream()
                .map(e -> e.getKey() + ": " + e.getValue().getMessage())
                .collect(Collectors.joining("\n")));
    }
}
