// Stand-in for the widget toolkit's browser window features (com.performer).
package com.performer.faces.structs;

public class PeNativeWindowFeatures {

    public int width;
    public int height;
}
