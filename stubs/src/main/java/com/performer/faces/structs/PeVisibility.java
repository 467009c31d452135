// Stand-in for the widget toolkit's visibility values (com.performer).
package com.performer.faces.structs;

public enum PeVisibility {
    VISIBLE, EXCLUDED
}
