package br.gov.alnovex.report;

import br.gov.alnovex.report.relatoriofichas.menu.MenuRelatorioFichasPresenter;
import br.ufsc.bridge.pec.backend.ReportBackend;

import com.performer.faces.PeFacesApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Starts the reports on the console host: the reports home, or with the argument {@code fichas} the fichas menu; then
 * reads the host's commands from standard input.
 */
public final class ReportsMain {

    private ReportsMain() {
    }

    public static void main(String[] args) {
        PeFacesApplication app = new PeFacesApplication();
        ReportBackend backend = new ReportBackend(ReportBackend.defaultDataFile());
        // Only an exact, case-sensitive "fichas" as the first argument opens the fichas menu; any
        // other or extra argument opens the home.
        if (args.length > 0 && "fichas".equals(args[0])) {
            new MenuRelatorioFichasPresenter(app, backend).open();
        } else {
            new RelatoriosPresenter(app, backend).open();
        }
        // Runs after the first screen is opened, so the first command read already has a screen to
        // act on. Input is decoded as UTF-8 whatever the platform default.
        app.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

}
