// Stand-in for the web client (com.performer): keeps screens, dialogs and timers, prints the open screen as text and runs console commands.
package com.performer.faces;

import com.performer.core.IPeEventListener;
import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.download.IPeFileDownloader;
import com.performer.faces.download.IPeOutputWriter;
import com.performer.faces.structs.PeNativeWindowFeatures;
import com.performer.faces.util.PeTimerTask;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PeFacesApplication {

    private static final String HELP = "Commands: click T | set T VALUE | find T TEXT | more T | pick T N | answer CAPTION"
            + " | wait SECONDS | back | quit (T: number, alias or text; quote a T with spaces)";

    private static PeFacesApplication instance;

    /** Open screens, top last: {screen, header, footer}. */
    private final List<PeWidget<?>[]> screens = new ArrayList<>();
    private final Deque<Dialog> dialogs = new ArrayDeque<>();
    /** Scheduled tasks: {interval ms, next run ms}. */
    private final Map<PeTimerTask, long[]> timers = new LinkedHashMap<>();
    private final List<Path> writtenFiles = new ArrayList<>();
    /** The widgets of the last printed screen, by number - 1. */
    private final List<PeWidget<?>> shown = new ArrayList<>();
    private PrintStream out = System.out;
    private int windows;

    public PeFacesApplication() {
        instance = this;
    }

    public static PeFacesApplication getInstance() {
        return instance;
    }

    /** Pushes a screen; header and footer may be null. */
    public void show(PeWidget<?> screen, PeWidget<?> header, PeWidget<?> footer) {
        screens.add(new PeWidget<?>[] { screen, header, footer });
    }

    /** Closes the screen that is or contains the widget, and any screen above it, with their timers. */
    public void close(PeWidget<?> widget) {
        int i = screenOf(widget);
        if (i >= 0) {
            List<PeWidget<?>[]> closed = screens.subList(i, screens.size());
            timers.keySet().removeIf(t -> t.getOwner() != null && screenOf(t.getOwner()) >= i);
            closed.clear();
        }
    }

    /** The index of the screen holding the widget's tree, or -1. */
    private int screenOf(PeWidget<?> widget) {
        PeWidget<?> root = widget;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (Arrays.asList(screens.get(i)).contains(root)) {
                return i;
            }
        }
        return -1;
    }

    public PeWidget<?> getScreen() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1)[0];
    }

    public List<PeWidget<?>> getScreens() {
        List<PeWidget<?>> list = new ArrayList<>();
        screens.forEach(s -> list.add(s[0]));
        return list;
    }

    public void showDialog(String title, String message, String[] captions, IPeEventListener listener) {
        dialogs.push(new Dialog(title, message, captions, listener));
    }

    /** The dialog on top, or null. */
    public Dialog getDialog() {
        return dialogs.peek();
    }

    /** Closes the dialog on top and tells its listener the caption under "clicked". */
    public void answer(String caption) {
        Dialog dialog = dialogs.peek();
        if (dialog == null) {
            throw new IllegalStateException("No dialog is open");
        }
        String chosen = Arrays.stream(dialog.captions).filter(c -> c.equalsIgnoreCase(caption.trim())).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No button " + caption + " in " + Arrays.toString(dialog.captions)));
        dialogs.pop();
        if (dialog.listener != null) {
            dialog.listener.handleEvent(new PeEventObject(dialog, PeWidget.CLICK).put("clicked", chosen));
        }
    }

    public void schedule(PeTimerTask task, int ms) {
        long interval = Math.max(1, ms);
        timers.put(task, new long[] { interval, System.currentTimeMillis() + interval });
    }

    public void cancel(PeTimerTask task) {
        timers.remove(task);
    }

    /** Sleeps that long, running each scheduled task when due. */
    public void waitFor(double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (true) {
            Map.Entry<PeTimerTask, long[]> next = timers.entrySet().stream()
                    .min(Comparator.comparingLong(e -> e.getValue()[1])).orElse(null);
            boolean due = next != null && next.getValue()[1] <= end;
            long wakeUp = due ? next.getValue()[1] : end;
            try {
                Thread.sleep(Math.max(0, wakeUp - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted", e);
            }
            if (!due) {
                return;
            }
            next.getValue()[1] += next.getValue()[0];
            next.getKey().run();
        }
    }

    /** Writes the window's content to window-N.pdf (or .txt when it is not a PDF). */
    public void openWindow(IPeOutputWriter writer, PeNativeWindowFeatures features) {
        byte[] bytes = content(writer);
        boolean pdf = bytes.length >= 4 && new String(bytes, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF");
        save("window-" + ++windows + (pdf ? ".pdf" : ".txt"), bytes);
    }

    public void downloadFile(IPeFileDownloader downloader) {
        save(Paths.get(downloader.getFileName()).getFileName().toString(), content(downloader::write));
    }

    public List<Path> getWrittenFiles() {
        return Collections.unmodifiableList(writtenFiles);
    }

    private static byte[] content(IPeOutputWriter writer) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writer.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private void save(String name, byte[] bytes) {
        try {
            Path dir = Paths.get(System.getProperty("pe.output", "target/output"));
            Files.createDirectories(dir);
            Path file = Files.write(dir.resolve(name), bytes);
            writtenFiles.add(file);
            out.println("Arquivo gerado: " + file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The open screen as numbered lines: header, screen, footer, then the open dialog. */
    public String render() {
        shown.clear();
        StringBuilder sb = new StringBuilder();
        if (screens.isEmpty()) {
            sb.append("(no screen)\n");
        } else {
            PeWidget<?>[] top = screens.get(screens.size() - 1);
            for (int i : new int[] { 1, 0, 2 }) {
                if (top[i] != null) {
                    line(top[i], 0, sb);
                }
            }
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            sb.append("== ").append(dialog.title).append(" ==\n").append(PeLabel.plain(dialog.message)).append("\n[")
                    .append(String.join("] [", dialog.captions)).append("]\n");
        }
        return sb.toString();
    }

    private void line(PeWidget<?> w, int depth, StringBuilder sb) {
        if (!w.isVisible()) {
            return;
        }
        shown.add(w);
        Class<?> kind = w.getClass();
        while (kind.getSimpleName().isEmpty()) {
            kind = kind.getSuperclass();
        }
        sb.append(String.format("%3d. ", shown.size())).append("  ".repeat(depth)).append(kind.getSimpleName());
        if (w.getAlias() != null) {
            sb.append(" [").append(w.getAlias()).append(']');
        }
        String text = w.describe();
        if (text != null && !text.isEmpty()) {
            sb.append(' ').append(text);
        }
        if (!w.isEnabled()) {
            sb.append(" (disabled)");
        }
        if (w.getInvalidText() != null) {
            sb.append(" (invalid: ").append(w.getInvalidText()).append(')');
        }
        if (w.isSelected()) {
            sb.append(" (selected)");
        }
        sb.append('\n');
        if (w instanceof PeComposite) {
            for (PeWidget<?> child : ((PeComposite) w).getChildren()) {
                line(child, depth + 1, sb);
            }
        }
    }

    /** Runs one command; returns the screen printed again, plus what the command found or its error. */
    public String execute(String command) {
        String[] words = command.trim().split("\\s+", 2);
        String name = words[0].toLowerCase();
        String rest = words.length > 1 ? words[1].trim() : "";
        String extra = "";
        try {
            if (getDialog() != null && List.of("click", "set", "find", "more", "pick", "back").contains(name)) {
                throw new IllegalStateException("A dialog is open: answer it first");
            }
            String[] args = target(rest);
            switch (name) {
            case "":
                break;
            case "click":
                click(widget(rest));
                break;
            case "set":
                enabled(widget(args[0])).typeValue(args[1]);
                break;
            case "find":
            case "more":
                boolean find = name.equals("find");
                String t = find ? args[0] : rest;
                PeWidget<?> combo = enabled(widget(t));
                long first = find ? 0 : combo.optionCounts()[0];
                List<String> options = find ? combo.findOptions(args[1]) : combo.moreOptions();
                StringBuilder sb = new StringBuilder(options.isEmpty() ? "No option found\n" : "");
                for (int i = 0; i < options.size(); i++) {
                    sb.append(String.format("  %d) %s%n", first + i + 1, options.get(i)));
                }
                long[] counts = combo.optionCounts();
                if (counts[0] < counts[1]) {
                    sb.append(String.format("  (%d of %d listed: more %s lists the next ones)%n", counts[0], counts[1], t));
                }
                extra = sb.toString();
                break;
            case "pick":
                enabled(widget(args[0])).pickOption(Integer.parseInt(args[1].trim()));
                break;
            case "answer":
                answer(rest);
                break;
            case "wait":
                waitFor(Double.parseDouble(rest));
                break;
            case "back":
                back();
                break;
            default:
                return HELP + "\n";
            }
            return render() + extra;
        } catch (RuntimeException e) {
            return render() + "Error: " + (e.getMessage() != null ? e.getMessage() : e.toString()) + "\n";
        }
    }

    /** Reads commands until quit or the end of the input, printing the screen after each. */
    public void run(BufferedReader in, PrintStream out) {
        this.out = out;
        out.print(render());
        try {
            while (true) {
                out.print("> ");
                out.flush();
                String line = in.readLine();
                if (line == null || line.trim().equalsIgnoreCase("quit")) {
                    return;
                }
                out.print(execute(line));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Splits "T REST" where T may be quoted. */
    private static String[] target(String rest) {
        int close = rest.startsWith("\"") ? rest.indexOf('"', 1) : -1;
        if (close > 0) {
            return new String[] { rest.substring(0, close + 1), rest.substring(close + 1).trim() };
        }
        String[] parts = rest.split("\\s+", 2);
        return new String[] { parts[0], parts.length > 1 ? parts[1] : "" };
    }

    /** The widget by number on the last printed screen, else by alias, label or text on the screen now. */
    private PeWidget<?> widget(String t) {
        String key = t.length() > 1 && t.startsWith("\"") && t.endsWith("\"") ? t.substring(1, t.length() - 1) : t;
        if (key.matches("\\d+")) {
            if (shown.isEmpty()) {
                render();
            }
            int n = Integer.parseInt(key);
            if (n < 1 || n > shown.size()) {
                throw new IllegalArgumentException("No widget " + n);
            }
            return shown.get(n - 1);
        }
        render();
        String k = key.toLowerCase();
        for (int pass = 0; pass < 3; pass++) {
            for (PeWidget<?> w : shown) {
                String d = w.describe() == null ? "" : w.describe().toLowerCase();
                if (pass == 0 ? key.equalsIgnoreCase(w.getAlias()) : pass == 1 ? d.equals(k) || d.startsWith(k + ":") : d.contains(k)) {
                    return w;
                }
            }
        }
        throw new IllegalArgumentException("No widget " + key);
    }

    private static PeWidget<?> enabled(PeWidget<?> widget) {
        for (PeWidget<?> w = widget; w != null; w = w.getParent()) {
            if (!w.isEnabled()) {
                throw new IllegalStateException("Disabled");
            }
        }
        return widget;
    }

    /** Fires CLICK on the widget or, like a browser, on its nearest ancestor listening for clicks. */
    private static void click(PeWidget<?> widget) {
        for (PeWidget<?> w = enabled(widget); w != null; w = w.getParent()) {
            if (w.hasListeners(PeWidget.CLICK)) {
                w.fireEvent(PeWidget.CLICK);
                return;
            }
        }
        throw new IllegalArgumentException("Nothing happens on a click there");
    }

    /** The frame's back arrow: the top screen's slotOnClickVoltar or slotOnBackClick. */
    private void back() {
        PeWidget<?> screen = getScreen();
        for (String method : new String[] { "slotOnClickVoltar", "slotOnBackClick" }) {
            if (screen != null && PeDelegate.findMethod(screen.getClass(), method) != null) {
                new PeDelegate(screen, method).handleEvent(new PeEventObject(screen, PeWidget.CLICK));
                return;
            }
        }
        throw new IllegalStateException("This screen has no way back");
    }

    /** A message box waiting for one of its buttons. */
    public static final class Dialog {

        private final String title;
        private final String message;
        private final String[] captions;
        private final IPeEventListener listener;

        Dialog(String title, String message, String[] captions, IPeEventListener listener) {
            this.title = title;
            this.message = message;
            this.captions = captions.clone();
            this.listener = listener;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
