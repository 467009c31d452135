/*
 * Abstract form field that shows a list of chosen items, each as a row with a label and a remove
 * icon, and exposes the identifiers of those items as the field value. Subclasses decide how an
 * item is labelled, how its identifier is taken and how an item is rebuilt from an identifier.
 * addValue builds a row, stores it in rows under the item and stores the item's identifier in
 * values. The remove icon's listener and clearFieldValue undo both, so the two collections stay in
 * step: getFieldValue reads values while descriptionSelectors reads rows.
 */
package br.gov.alnovex.report.select.relatoriofichas;

import br.gov.braretro.common.enums.style.EsusImage;
import br.gov.braretro.view.impl.widget.frame.css.CssHorizontalLine;
import br.gov.bradebex.esus.fonte.Fonte;

import com.performer.core.IPeEventListener;
import com.performer.core.PeEventObject;
import com.performer.faces.PeImage;
import com.performer.faces.PeLabel;
import com.performer.faces.inputs.PeInput;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public abstract class ReportSelectGroupInput<T, VALUE> extends PeVerticalPanel implements DynamicSeletorWidgetFormField<List<VALUE>> {

    private PeVerticalPanel bottomPanel;

    private PeVerticalData rowData;

    private PeHorizontalData entryRowData;

    private PeHorizontalData imageEntryRowData;

    /**
     * Maps each shown item to its row panel so that the remove listener can find the panel to
     * detach; the key is the item itself, so lookups rely on T's equals and hashCode.
     */
    private HashMap<T, PeHorizontalPanel> rows;

    /**
     * Identifiers of the shown items; addValue checks this set to reject an item whose identifier
     * is already shown.
     */
    private Set<VALUE> values = new HashSet<>();

    protected abstract String getLabelRow(final T t);

    protected abstract VALUE getIdentifier(final T t);

    /**
     * Called by setFieldValue once per identifier; a null result is skipped by addValue.
     */
    protected abstract T newInstanceByIdentifier(final VALUE identifier);

    /**
     * Builds a separator line above a styled panel holding bottomPanel, where rows are stacked
     * with spacing 5; the three layout objects are created once and shared by every row.
     */
    public ReportSelectGroupInput() {
        rows = new HashMap<>();

        this.add(new CssHorizontalLine(), new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL));

        // panel
        final PeVerticalPanel panel = new PeVerticalPanel();
        panel.setSkinFromCss("report_select_group_input");
        final PeVerticalPanel.Attributes attributtes = new PeVerticalPanel.Attributes();
        attributtes.setSpacing(5);
        this.bottomPanel = new PeVerticalPanel(attributtes);
        final PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL,
                        PeVerticalAlignment.FILL);

        data.marginTop = 16;
        data.marginBottom = 10;
        panel.add(this.bottomPanel, data);
        this.add(panel, new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL));

        this.rowData = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
        this.rowData.marginRight = this.rowData.marginLeft = 20;
        this.rowData.marginBottom = 2;
        this.entryRowData = new PeHorizontalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
        this.entryRowData.marginRight = this.entryRowData.marginLeft = 12;
        this.entryRowData.marginTop = this.entryRowData.marginBottom = 5;
        this.imageEntryRowData = new PeHorizontalData(PeHorizontalAlignment.RIGHT, PeVerticalAlignment.MIDDLE);
        imageEntryRowData.grabWidth = 100;
        imageEntryRowData.marginRight = 20;
    }

    private PeHorizontalPanel createRow(final T t) {
        final PeHorizontalPanel panel = new PeHorizontalPanel();
        panel.setSkinFromCss("report_select_group_input_entry");

        PeLabel label = new PeLabel(getLabelRow(t), Fonte.LATO_12_454545);
        label.setWidth(400);
        panel.add(label, entryRowData);

        PeImage image = new PeImage(EsusImage.EXCLUIR_MENOR.getPath());
        // The listener keeps the item itself, so removal finds the row through rows with the same
        // key that addValue used.
        image.setEventListener(PeImage.CLICK, new EventoClose(t));
        panel.add(image, imageEntryRowData);

        return panel;
    }

    public void addValue(final T value) {
        // Null items and items whose identifier is already in values are ignored; for example,
        // adding two items that both yield identifier 7 shows only one row.
        if (value != null && !values.contains(getIdentifier(value))) {
            final PeHorizontalPanel row = this.createRow(value);
            rows.put(value, row);
            this.bottomPanel.add(row, this.rowData);
            values.add(getIdentifier(value));
        }
    }

    /**
     * Listener for a row's remove icon: it detaches the row, then drops the item from rows and its
     * identifier from values. The row panel must be read from rows before that entry is removed.
     */
    class EventoClose implements IPeEventListener {

        private T dto;

        @Override
        public void handleEvent(final PeEventObject eventObject) {
            bottomPanel.removeChild(rows.get(dto));
            rows.remove(dto);
            values.remove(getIdentifier(dto));
        }

        public EventoClose(final T dto) {
            this.dto = dto;
        }

    }

    @Override
    public List<VALUE> getFieldValue() {
        // Returns a new list built from values, so callers can change it without touching the set;
        // the order follows the HashSet, not the order of insertion.
        return new ArrayList<>(values);
    }

    @Override
    public void setFieldValue(final List<VALUE> values) {
        // Clearing first makes the field show exactly the given identifiers; repeated identifiers
        // collapse to one row through addValue.
        this.clearFieldValue();
        for (final VALUE identifier : values) {
            final T typeDto = newInstanceByIdentifier(identifier);
            this.addValue(typeDto);
        }
    }

    @Override
    public void clearFieldValue() {
        this.rows.clear();
        this.bottomPanel.removeAllChildren();
        this.values.clear();
    }

    public Class<List<VALUE>> getTypeClass() {
        return null;
    }

    @Override
    public Collection<String> descriptionSelectors() {
        final List<String> descriptions = new LinkedList<>();
        // Labels are recomputed from the items in rows, so they follow HashMap order rather than
        // the order in which rows were added.
        for (final T value : rows.keySet()) {
            descriptions.add(getLabelRow(value));
        }
        return descriptions;
    }

}
