// Stand-in for the widget toolkit's layout data base (com.performer): alignment, size and margins of a child.
package com.performer.faces.layouts.base;

import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

public class AlignableData {

    public static final PeHorizontalAlignment CENTER = PeHorizontalAlignment.CENTER;
    public static final PeVerticalAlignment MIDDLE = PeVerticalAlignment.MIDDLE;

    public PeHorizontalAlignment horizontalAlignment;
    public PeVerticalAlignment verticalAlignment;
    public int width;
    public int height;
    public int marginTop;
    public int marginBottom;
    public int marginLeft;
    public int marginRight;
    public double grabWidth;
    public double grabHeight;

    public AlignableData() {
    }

    public AlignableData(PeHorizontalAlignment horizontalAlignment, PeVerticalAlignment verticalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }
}
