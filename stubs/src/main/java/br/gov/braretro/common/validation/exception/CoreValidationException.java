// Stand-in for the braretro validation exception: a message plus the errors keyed by field.
package br.gov.braretro.common.validation.exception;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class CoreValidationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Map<String, Exception> errors;

    public CoreValidationException(String message, Map<String, Exception> errors) {
        super(message);
        this.errors = errors == null ? Collections.emptyMap() : new LinkedHashMap<>(errors);
    }

    /** Errors keyed by field alias or field name, in insertion order. */
    public Map<String, Exception> getErrors() {
        return errors;
    }

    /** The message shown to the user. */
    public String getMessager() {
        return getMessage();
    }
}
