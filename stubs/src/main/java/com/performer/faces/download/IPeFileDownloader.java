// Stand-in for the widget toolkit's file download source (com.performer).
package com.performer.faces.download;

import java.io.IOException;
import java.io.OutputStream;

public interface IPeFileDownloader {

    String getFileName();

    void write(OutputStream out) throws IOException;
}
