// Stand-in for the braretro flex-list row: a horizontal panel of text cells (subclasses add more widgets).
package br.gov.braretro.view.impl.widget.flexlist;

import com.performer.faces.PeLabel;
import com.performer.faces.panels.PeHorizontalPanel;

import java.util.ArrayList;
import java.util.List;

public class Row extends PeHorizontalPanel {

    private final List<PeLabel> cells = new ArrayList<>();

    /** One label per text, aliased "ParentClass.rowN". */
    public Row(Attributes attrs) {
        super(attrs);
        setAlias(attrs.parentClass + ".row" + attrs.rowIndex);
        for (int i = 0; i < attrs.texts.size(); i++) {
            PeLabel cell = new PeLabel(attrs.texts.get(i));
            cell.setWidth(attrs.widths.get(i));
            cells.add(cell);
            add(cell);
        }
    }

    public void setText(int index, String text) {
        cells.get(index).setText(text);
    }

    public static class Attributes extends PeHorizontalPanel.Attributes {

        private final List<String> texts = new ArrayList<>();
        private final List<Integer> widths = new ArrayList<>();
        private String parentClass;
        private int rowIndex;

        public void addText(String text, int width) {
            texts.add(text);
            widths.add(width);
        }

        public void setParentClass(String parentClass) {
            this.parentClass = parentClass;
        }

        public void setRowIndex(int rowIndex) {
            this.rowIndex = rowIndex;
        }
    }
}
