// Stand-in for the braretro radio group: one option chosen among values; its field value is a one-element list.
package br.gov.braretro.view.impl.widget.groupinput;

import com.performer.core.PeEventObject;
import com.performer.faces.PeWidget;
import com.performer.faces.core.api.FormField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class RespostaFormularioRadioGroupFieldSetPanel<T> extends PeWidget<List<T>> implements FormField<List<T>> {

    private final List<T> options = new ArrayList<>();
    private String caption;
    private T selected;

    /** Builds the options; the attributes' listeners are registered on this group. */
    public void render(GroupFieldSetPanelBooleanInput.Attributes<T> attrs) {
        caption = attrs.caption;
        options.clear();
        options.addAll(attrs.values);
        if (getAlias() == null) {
            setAlias(attrs.groupRadioName);
        }
        attrs.listeners.forEach(this::addEventListener);
    }

    /** The chosen option as a one-element list, or an empty list. */
    @Override
    public List<T> getFieldValue() {
        return selected == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(selected));
    }

    /** Selects the list's first element (none for an empty list) without firing, as a programmatic set. */
    @Override
    public void setFieldValue(List<T> value) {
        selected = value == null || value.isEmpty() ? null : value.get(0);
    }

    @Override
    public void clearFieldValue() {
        selected = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<List<T>> getTypeClass() {
        return (Class<List<T>>) (Class<?>) List.class;
    }

    /** Host hook: chooses the option whose text is {@code text} and fires VALUE_CHANGED when it changes. */
    @Override
    public void typeValue(String text) {
        T option = options.stream().filter(o -> String.valueOf(o).equalsIgnoreCase(text.trim())).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No option " + text + "; options: "
                        + options.stream().map(String::valueOf).collect(Collectors.joining(", "))));
        if (!Objects.equals(option, selected)) {
            selected = option;
            clearInvalid();
            fireEvent(new PeEventObject(this, VALUE_CHANGED).put("value", getFieldValue()));
        }
    }

    /** E.g. "Produções: (x) A ( ) B". */
    @Override
    public String describe() {
        String shown = options.stream().map(o -> (Objects.equals(o, selected) ? "(x) " : "( ) ") + o)
                .collect(Collectors.joining(" "));
        return caption == null ? shown : caption + ": " + shown;
    }
}
