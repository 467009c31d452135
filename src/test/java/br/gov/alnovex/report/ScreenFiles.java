package br.gov.alnovex.report;

import java.io.IOException;
import java.nio.file.Path;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/** Reads what the tests check: a written PDF's text, and a widget's number on a printed screen. */
public final class ScreenFiles {

    private ScreenFiles() {
    }

    public static String pdfText(Path pdf) throws IOException {
        // Try-with-resources closes the document even when text extraction fails.
        try (PDDocument document = Loader.loadPDF(pdf.toFile())) {
            return new PDFTextStripper().getText(document);
        }
    }

    /** The number of the first screen line holding the text. */
    public static String number(String screen, String text) {
        for (String line : screen.split("\n")) {
            if (line.contains(text)) {
                // Screen lines start like "12. Widget"; the trimmed text before the first dot is
                // the number.
                return line.trim().split("\\.")[0];
            }
        }
        throw new AssertionError("No " + text + " on\n" + screen);
    }
}
