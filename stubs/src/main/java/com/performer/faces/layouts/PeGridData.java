// Stand-in for the widget toolkit's grid layout data (com.performer).
package com.performer.faces.layouts;

import com.performer.faces.layouts.base.AlignableData;

public class PeGridData extends AlignableData {
}
