// Stand-in for the braretro flex list: a header of captions and one row widget per entry.
package br.gov.braretro.view.impl.widget.flexlist;

import com.performer.faces.PeLabel;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;

import java.util.ArrayList;
import java.util.List;

public abstract class FlexList<R extends Row, T> extends PeVerticalPanel {

    private final List<R> rows = new ArrayList<>();

    public FlexList(Attributes attrs) {
        super(attrs);
        PeHorizontalPanel header = new PeHorizontalPanel();
        for (String caption : attrs.captions) {
            header.add(new PeLabel(caption));
        }
        add(header);
    }

    protected abstract R createRow(T entry);

    /** Refreshes a row that now shows {@code entry}. */
    protected abstract void updateRow(R row, T entry);

    /** The web client's add/remove buttons; this list has none to hide. */
    public void hidePanelButtons() {
    }

    public int getRowSize() {
        return rows.size();
    }

    /** Shows the entries in order: existing rows are reused (updateRow), missing ones created, extra ones removed. */
    public void setFieldValue(List<T> entries) {
        for (int i = 0; i < entries.size(); i++) {
            if (i < rows.size()) {
                updateRow(rows.get(i), entries.get(i));
            } else {
                R row = createRow(entries.get(i));
                rows.add(row);
                add(row);
            }
        }
        while (rows.size() > entries.size()) {
            removeChild(rows.remove(rows.size() - 1));
        }
    }

    public static class Attributes extends PeVerticalPanel.Attributes {

        private final List<String> captions = new ArrayList<>();

        /** A column of fixed width. */
        public void addHeaderCaption(String caption, int width) {
            captions.add(caption);
        }

        /** A column taking that share of the spare width. */
        public void addHeaderCaption(String caption, double grab) {
            captions.add(caption);
        }

        /** Styling only. */
        public void setAlternateRowColor(boolean alternate) {
        }

        /** Styling only. */
        public void setRowSeparatorLine(boolean separator) {
        }
    }
}
