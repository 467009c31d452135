// Stand-in for the widget toolkit's window content writer (com.performer).
package com.performer.faces.download;

import java.io.IOException;
import java.io.OutputStream;

public interface IPeOutputWriter {

    void write(OutputStream out) throws IOException;
}
