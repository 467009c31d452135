// Stand-in for the widget toolkit's string helpers (com.performer.util).
package com.performer.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    public static String castToString(Object o) {
        return castToString(o, null);
    }

    /** The object's text trimmed, or the default when it is null. */
    public static String castToString(Object o, String defaultValue) {
        return o == null ? defaultValue : o.toString().trim();
    }
}
