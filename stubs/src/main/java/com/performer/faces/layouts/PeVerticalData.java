// Stand-in for the widget toolkit's vertical layout data (com.performer).
package com.performer.faces.layouts;

import com.performer.faces.layouts.base.AlignableData;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

public class PeVerticalData extends AlignableData {

    public PeVerticalData() {
    }

    public PeVerticalData(PeHorizontalAlignment horizontalAlignment, PeVerticalAlignment verticalAlignment) {
        super(horizontalAlignment, verticalAlignment);
    }
}
