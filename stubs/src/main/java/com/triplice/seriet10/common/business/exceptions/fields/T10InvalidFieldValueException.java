// Stand-in for the seriet10 framework's exception for an invalid value in a named field.
package com.triplice.seriet10.common.business.exceptions.fields;

import com.triplice.seriet10.common.business.exceptions.T10Exception;

public class T10InvalidFieldValueException extends T10Exception {

    private static final long serialVersionUID = 1L;

    private final String fieldName;

    public T10InvalidFieldValueException(String fieldName, String message) {
        super(message);
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }
}
