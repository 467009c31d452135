// Stand-in for the widget toolkit's horizontal layout data (com.performer).
package com.performer.faces.layouts;

import com.performer.faces.layouts.base.AlignableData;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

public class PeHorizontalData extends AlignableData {

    public PeHorizontalData() {
    }

    public PeHorizontalData(PeHorizontalAlignment horizontalAlignment, PeVerticalAlignment verticalAlignment) {
        super(horizontalAlignment, verticalAlignment);
    }
}
