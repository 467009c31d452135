// Stand-in for the widget toolkit's vertical alignments (com.performer).
package com.performer.faces.structs;

public enum PeVerticalAlignment {
    TOP, MIDDLE, BOTTOM, FILL
}
