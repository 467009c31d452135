// Stand-in for the widget toolkit's horizontal alignments (com.performer).
package com.performer.faces.structs;

public enum PeHorizontalAlignment {
    LEFT, CENTER, RIGHT, FILL
}
