// Stand-in for the widget toolkit's combo box (com.performer): a key chosen from list items, with its display text.
package com.performer.faces.inputs;

import java.util.LinkedHashMap;
import java.util.Map;

public class PeComboInput extends PeInput<Object> {

    /** The type keys are converted to when set. */
    public enum Type {
        INTEGER, LONG
    }

    private final Map<Object, String> listItems = new LinkedHashMap<>();
    private final Type type;
    private final boolean forceSelection;
    private String text;

    public PeComboInput(Attributes attrs) {
        super(attrs);
        type = attrs.type;
        forceSelection = attrs.forceSelection;
        setListItems(attrs.listItems);
    }

    public void setListItems(Map<?, String> items) {
        listItems.clear();
        if (items != null) {
            listItems.putAll(items);
        }
    }

    private Object convert(Object key) {
        if (key == null || type == null || key instanceof Integer && type == Type.INTEGER || key instanceof Long && type == Type.LONG) {
            return key;
        }
        String s = key.toString().trim();
        return type == Type.INTEGER ? (Object) Integer.valueOf(s) : (Object) Long.valueOf(s);
    }

    @Override
    protected void change(Object key, boolean fire) {
        change(key, null, fire);
    }

    /** Sets the key with its display text (the list item's text when null). */
    private void change(Object key, String label, boolean fire) {
        Object k = convert(key);
        text = k == null ? null : label != null ? label : listItems.getOrDefault(k, String.valueOf(k));
        super.change(k, fire);
    }

    public void setValue(Object key, String label) {
        change(key, label, true);
    }

    public void setValueSilently(Object key, String label) {
        change(key, label, false);
    }

    /** The value's key as text (the screen shows its display text). */
    @Override
    public String getStringValue() {
        return getValue() == null ? null : String.valueOf(getValue());
    }

    @Override
    public String describe() {
        String shown = getValue() == null ? null : text;
        return getLabel() == null ? shown : shown == null ? getLabel() + ":" : getLabel() + ": " + shown;
    }

    /** Picks the list item with that text (or key); a free text is taken only without forced selection. */
    @Override
    protected Object parse(String typed) {
        String t = typed.trim();
        for (Map.Entry<Object, String> item : listItems.entrySet()) {
            if (t.equalsIgnoreCase(item.getValue()) || t.equals(String.valueOf(item.getKey()))) {
                return item.getKey();
            }
        }
        if (forceSelection || type == null && !listItems.isEmpty()) {
            throw new IllegalArgumentException("No option " + t + "; options: " + String.join(", ", listItems.values()));
        }
        return convert(t);
    }

    public static class Attributes extends PeInput.Attributes {

        private Map<?, String> listItems;
        private Type type;
        private boolean forceSelection;

        public void setType(Type type) {
            this.type = type;
        }

        public void setForceSelection(boolean forceSelection) {
            this.forceSelection = forceSelection;
        }

        public void setListItems(Map<?, String> listItems) {
            this.listItems = listItems;
        }
    }
}
