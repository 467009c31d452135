// Stand-in for the platform's PDF report content (br.gov.bradebex): holds the bytes of a PDF and writes them out.
package br.gov.bradebex.reports;

import com.performer.faces.download.IPeOutputWriter;

import java.io.IOException;
import java.io.OutputStream;

public class ReportPdf implements IPeOutputWriter {

    private final byte[] pdf;

    public ReportPdf(byte[] pdf) {
        this.pdf = pdf.clone();
    }

    @Override
    public void write(OutputStream out) throws IOException {
        out.write(pdf);
    }
}
