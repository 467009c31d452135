// Stand-in for the braretro typed combo: a typed text asks the presenter for a page of rows; choosing one selects that row.
package br.gov.braretro.view.impl.widget.typedcombo;

import br.gov.braretro.presentation.api.widget.typedcombo.TypedComboPresenter;

import com.performer.core.PeEventObject;
import com.performer.faces.PeWidget;
import com.performer.faces.core.api.FormField;
import com.performer.faces.structs.PeViewFields;
import com.triplice.seriet10.common.types.PageDTO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The field value is the selected row; the value is its code ({@link #getCodeValue}). The host
 * drives it through {@link #findOptions} (one page of the presenter's rows, shown through the list
 * template) and {@link #pickOption}.
 */
public abstract class TypedComboInput<T> extends PeWidget<T> implements FormField<T> {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)}");

    private TypedComboPresenter<T> presenter;
    private final int pageSize;
    private final String listTemplate;
    private String label;
    private boolean required;
    private T row;
    private List<T> foundRows = new ArrayList<>();
    private String foundText;
    private long foundCount;

    public TypedComboInput(TypedComboPresenter<T> presenter) {
        this(presenter, new Attributes());
    }

    /** A null presenter may be given later through {@link #setPresenter}. */
    public TypedComboInput(TypedComboPresenter<T> presenter, Attributes attrs) {
        super(attrs);
        pageSize = attrs.listPageSize;
        listTemplate = attrs.listTemplate;
        if (presenter != null) {
            setPresenter(presenter);
        }
    }

    /** Code of a row: the combo's value. */
    protected abstract String getCodeValue(T row);

    /** Text shown for a row once selected. */
    protected abstract String getTextValue(T row);

    /** Turns found rows into option maps; override to add the list template's extra keys. */
    protected TypedDataProvider<T> createProvider(PeEventObject event) {
        return new TypedDataProvider<>(event);
    }

    @SuppressWarnings("unchecked")
    public void setPresenter(TypedComboPresenter<?> presenter) {
        this.presenter = (TypedComboPresenter<T>) presenter;
        presenter.setView(this);
    }

    public void setLabel(String label, boolean labelOnTop) {
        this.label = label;
    }

    /** The text host shows a required combo's label with a "*"; the message is the web client's. */
    public void setRequired(boolean required, String message) {
        this.required = required;
    }

    @Override
    public T getFieldValue() {
        return row;
    }

    /** Selects the row; fires VALUE_CHANGED when the code changes. */
    @Override
    public void setFieldValue(T value) {
        select(value, true);
    }

    /** Empties the combo; as clearValue, fires VALUE_CHANGED (with a null value) only when it had a row. */
    @Override
    public void clearFieldValue() {
        clearValue();
    }

    /** Empties the combo; fires VALUE_CHANGED only when it had a row. */
    public void clearValue() {
        select(null, true);
    }

    public void setSelectedRowSilently(T value) {
        select(value, false);
    }

    /** The selected row's code, null when empty. */
    public Object getValue() {
        return row == null ? null : getCodeValue(row);
    }

    /** Callers pass only null: empties the combo, as {@link #clearValue}. */
    public void setValue(Object code) {
        clearValue();
    }

    public String getStringValue() {
        return row == null ? null : getCodeValue(row);
    }

    /** The selected row's code as a number (callers use it on combos whose code is the id); null when empty. */
    public Long getLongValue() {
        return row == null ? null : Long.valueOf(getCodeValue(row));
    }

    private boolean select(T value, boolean fire) {
        boolean changed = !Objects.equals(code(row), code(value));
        row = value;
        if (fire && changed) {
            fireEvent(new PeEventObject(this, VALUE_CHANGED).put("value", value));
        }
        return changed;
    }

    /** A row the user chooses (null: emptied); another row takes the invalid mark away. */
    private void userSelect(T value) {
        if (select(value, true)) {
            clearInvalid();
        }
    }

    private String code(T value) {
        return value == null ? null : getCodeValue(value);
    }

    /** Host hook: asks the presenter for the first page matching {@code text}; returns the option lines. */
    @Override
    public List<String> findOptions(String text) {
        foundText = text;
        foundRows = new ArrayList<>();
        return moreOptions();
    }

    /** Host hook: asks the presenter for the next page of the last find; its rows join those that pick chooses from. */
    @Override
    public List<String> moreOptions() {
        if (presenter == null) {
            throw new IllegalStateException("Combo has no presenter");
        }
        PageDTO<T> page = presenter.find(foundText, foundRows.size() / pageSize, pageSize);
        TypedDataProvider<T> provider = createProvider(new PeEventObject(this, "query").put("text", foundText));
        foundCount = page.totalCount;
        List<String> lines = new ArrayList<>();
        for (T found : page.items) {
            lines.add(optionLine(provider.createOption(foundRows.size(), found)));
            foundRows.add(found);
        }
        return lines;
    }

    @Override
    public long[] optionCounts() {
        return new long[] { foundRows.size(), foundCount };
    }

    /** Host hook: selects the n-th (1-based) row of the last find, as a user click would. */
    @Override
    public void pickOption(int n) {
        if (n < 1 || n > foundRows.size()) {
            throw new IllegalArgumentException("No option " + n + " (" + foundRows.size() + " found)");
        }
        userSelect(foundRows.get(n - 1));
    }

    /** Host hook: an empty text clears; else picks the only row found or the one whose text matches. */
    @Override
    public void typeValue(String text) {
        if (text.isBlank()) {
            userSelect(null);
            return;
        }
        List<String> lines = findOptions(text);
        for (int i = 0; i < foundRows.size(); i++) {
            if (lines.size() == 1 || text.trim().equalsIgnoreCase(getTextValue(foundRows.get(i)))) {
                pickOption(i + 1);
                return;
            }
        }
        throw new IllegalArgumentException(lines.size() + " options for \"" + text + "\": use find and pick");
    }

    @Override
    public String describe() {
        String shown = row == null ? "" : getTextValue(row);
        return label == null ? shown : label + (required ? "*" : "") + ": " + shown;
    }

    /** The option as one line: the list template with its placeholders filled and tags dropped, else its text. */
    private String optionLine(Map<String, Object> option) {
        if (listTemplate == null) {
            return String.valueOf(option.get("text"));
        }
        Matcher m = PLACEHOLDER.matcher(listTemplate);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Object v = option.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? "" : v.toString()));
        }
        m.appendTail(sb);
        return sb.toString().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    /** Builds the option map of each found row; the base puts "code" and "text". */
    public static class TypedDataProvider<T> {

        private final PeEventObject event;

        /** {@code event}'s source is the combo. */
        public TypedDataProvider(PeEventObject event) {
            this.event = event;
        }

        @SuppressWarnings("unchecked")
        public Map<String, Object> createOption(int index, T row) {
            TypedComboInput<T> combo = (TypedComboInput<T>) event.getSource();
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("code", combo.getCodeValue(row));
            option.put("text", combo.getTextValue(row));
            return option;
        }
    }

    public static class Attributes extends PeWidget.Attributes {

        private int listPageSize = 10;
        private String listTemplate;

        /** The option fields of the web client's store; the text host reads the option maps directly. */
        public void setFields(PeViewFields fields) {
        }

        /** {@code template} shows an option ({key} placeholders); the item selector is the web client's. */
        public void setListTemplate(String template, String itemSelector) {
            this.listTemplate = template;
        }

        public void setListPageSize(int listPageSize) {
            this.listPageSize = listPageSize;
        }
    }
}
