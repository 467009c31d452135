// Stand-in for the widget toolkit's input base (com.performer): a labelled value that fires VALUE_CHANGED when it changes.
package com.performer.faces.inputs;

import com.performer.core.PeEventObject;
import com.performer.faces.PeWidget;
import com.performer.faces.core.api.WidgetFormField;

import java.util.Objects;

public class PeInput<V> extends PeWidget<V> implements WidgetFormField<V> {

    private V value;
    private String label;
    private boolean required;
    private int maxLength;

    public PeInput() {
        this(new Attributes());
    }

    public PeInput(Attributes attrs) {
        super(attrs);
        label = attrs.label;
        required = attrs.required;
        maxLength = attrs.maxLength;
        value = emptyValue();
    }

    /** The value of an empty input. */
    protected V emptyValue() {
        return null;
    }

    /** Sets the value; fires VALUE_CHANGED (with the new value under "value") when it changes. */
    protected void change(V newValue, boolean fire) {
        V v = newValue == null ? emptyValue() : newValue;
        if (Objects.equals(value, v)) {
            return;
        }
        value = v;
        if (fire) {
            fireEvent(new PeEventObject(this, VALUE_CHANGED).put("value", v));
        }
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        change(value, true);
    }

    public void setValueSilently(V value) {
        change(value, false);
    }

    public void clearValue() {
        change(emptyValue(), true);
    }

    @Override
    public V getFieldValue() {
        return getValue();
    }

    @Override
    public void setFieldValue(V value) {
        setValue(value);
    }

    @Override
    public void clearFieldValue() {
        clearValue();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<V> getTypeClass() {
        return (Class<V>) Object.class;
    }

    /** The value as shown in the field. */
    public String getStringValue() {
        return value == null ? null : format(value);
    }

    protected String format(V v) {
        return String.valueOf(v);
    }

    /** The value for a text typed by the user. */
    protected V parse(String text) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " takes no typed value");
    }

    /** A message when a present value breaks the input's limits, else null. */
    protected String validate(V v) {
        return null;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label, boolean required) {
        this.label = label;
        this.required = required;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public String getInvalidText() {
        String message = super.getInvalidText();
        return message != null || value == null ? message : validate(value);
    }

    /** Not marked invalid, within its limits, and filled when required. */
    public boolean isValid() {
        return getInvalidText() == null && !(required && value == null);
    }

    /** Host hook: a value the user gives; another value takes the invalid mark away. */
    @Override
    public void typeValue(String text) {
        if (maxLength > 0 && text.length() > maxLength) {
            throw new IllegalArgumentException("At most " + maxLength + " characters");
        }
        V before = value;
        setValue(text.isEmpty() ? emptyValue() : parse(text));
        if (!Objects.equals(before, value)) {
            clearInvalid();
        }
    }

    @Override
    public String describe() {
        String shown = getStringValue();
        if (label == null) {
            return shown;
        }
        return shown == null ? label + ":" : label + ": " + shown;
    }

    public static class Attributes extends PeWidget.Attributes {

        private String label;
        private boolean required;
        private int maxLength;

        public void setLabel(String label, boolean required) {
            this.label = label;
            this.required = required;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public void setMaxLength(int maxLength) {
            this.maxLength = maxLength;
        }
    }
}
