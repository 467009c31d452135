package br.gov.alnovex.report;

import static org.junit.jupiter.api.Assertions.assertFalse;

import br.ufsc.bridge.pec.backend.ReportBackend;
import br.ufsc.bridge.pec.backend.module.relatorio.model.QuadroMesesFatorDTO;

import com.performer.faces.PeFacesApplication;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Joins the host and the backend as ReportsMain does, and drives the screens through the host's commands. */
public abstract class ConsoleTestSupport {

    protected PeFacesApplication app;
    protected ReportBackend backend;

    @BeforeEach
    void startHost(@TempDir Path output) {
        System.setProperty("pe.output", output.toString());
        app = new PeFacesApplication();
        // Each test gets a fresh host and backend, with the host's output under its own temporary
        // folder.
        backend = new ReportBackend(ReportBackend.defaultDataFile());
    }

    /** Stores a report's print settings as the print configuration screen sends them. */
    protected void storeFator(int id, int quadros, int meses) {
        QuadroMesesFatorDTO dto = new QuadroMesesFatorDTO();
        dto.setNumeroQuadros(quadros);
        dto.setMeses(meses);
        // The factor is groups times months: 2 groups and 6 months give 12.
        dto.setFator(quadros * meses);
        backend.updateQuadrosMesesFator(Map.of(id, dto));
    }

    /** Runs the commands in order, failing on the first one the host refuses; answers the last screen. */
    protected String run(String... commands) {
        String screen = app.render();
        for (String command : commands) {
            String shown = app.execute(command);
            // A refused command is one whose screen holds "Error: "; the failure message shows the
            // command and that screen.
            assertFalse(shown.contains("Error: "), () -> command + "\n" + shown);
            screen = shown;
        }
        return screen;
    }
}
