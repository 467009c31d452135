// Stand-in for the seriet10 framework's checked business exception.
package com.triplice.seriet10.common.business.exceptions;

public class T10Exception extends Exception {

    private static final long serialVersionUID = 1L;

    public T10Exception(String message) {
        super(message);
    }
}
