// Stand-in for the widget toolkit's built-in fonts (com.performer).
package com.performer.faces.structs;

public enum PeFonts {
    LABEL
}
