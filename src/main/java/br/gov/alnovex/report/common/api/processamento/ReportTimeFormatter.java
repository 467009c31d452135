package br.gov.alnovex.report.common.api.processamento;

/**
 * Durations as the processing panels show them.
 */
public final class ReportTimeFormatter {

    private ReportTimeFormatter() {
    }

    /** A duration in milliseconds as "1h 02min 03s", "2min 03s" or "3s" (seconds rounded down). */
    public static String formatDescricaoTempo(Long millis) {
        // Unboxing a null millis throws NullPointerException. Example: 3723000 ms is 3723 s, which
        // is 1 h, 2 min and 3 s, printed as "1h 02min 03s".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        seconds %= 60;
        if (hours > 0) {
            return String.format("%dh %02dmin %02ds", hours, minutes, seconds);
        }
        if (minutes > 0) {
            return String.format("%dmin %02ds", minutes, seconds);
        }
        return seconds + "s";
    }
}
