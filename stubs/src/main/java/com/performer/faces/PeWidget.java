// Stand-in for the widget toolkit's widget base (com.performer): keeps its state and listeners in memory, renders nothing.
package com.performer.faces;

import com.performer.core.IPeEventListener;
import com.performer.core.PeEventObject;
import com.performer.faces.core.IPeWidget;
import com.performer.faces.structs.PeVisibility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class PeWidget<T> implements IPeWidget {

    public static final String CLICK = "click";
    public static final String VALUE_CHANGED = "valueChanged";

    private final Map<String, List<IPeEventListener>> listeners = new LinkedHashMap<>();
    private String alias;
    String hint;
    private String invalidMessage;
    private boolean enabled = true;
    private PeVisibility visibility = PeVisibility.VISIBLE;
    private Object userData;
    PeComposite parent;

    public PeWidget() {
        this(new Attributes());
    }

    public PeWidget(Attributes attrs) {
        alias = attrs.alias;
        attrs.listeners.forEach((type, list) -> listeners.put(type, new ArrayList<>(list)));
    }

    public void addEventListener(String type, IPeEventListener listener) {
        listeners.computeIfAbsent(type, k -> new ArrayList<>()).add(listener);
    }

    /** Replaces the listeners of that event id. */
    public void setEventListener(String type, IPeEventListener listener) {
        listeners.put(type, new ArrayList<>(List.of(listener)));
    }

    boolean hasListeners(String type) {
        return listeners.containsKey(type) && !listeners.get(type).isEmpty();
    }

    public void fireEvent(String type) {
        fireEvent(new PeEventObject(this, type));
    }

    public void fireEvent(PeEventObject event) {
        List<IPeEventListener> list = listeners.get(event.getType());
        if (list != null) {
            for (IPeEventListener listener : new ArrayList<>(list)) {
                listener.handleEvent(event);
            }
        }
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setVisibility(PeVisibility visibility) {
        this.visibility = visibility;
    }

    public boolean isVisible() {
        return visibility == PeVisibility.VISIBLE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    /** Styling only; the text host lays nothing out. */
    public void setWidth(int width) {
    }

    /** Styling only; the text host lays nothing out. */
    public void setHeight(int height) {
    }

    /** Styling only; the text host lays nothing out. */
    public void setMinWidth(int minWidth) {
    }

    /** Styling only; the text host lays nothing out. */
    public void setMinHeight(int minHeight) {
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public void markInvalid(String message) {
        invalidMessage = message;
    }

    public void clearInvalid() {
        invalidMessage = null;
    }

    public String getInvalidText() {
        return invalidMessage;
    }

    public PeComposite getParent() {
        return parent;
    }

    public void deleteFromParent() {
        if (parent != null) {
            parent.removeChild(this);
        }
    }

    /** Host hook: what the host shows after the widget's kind (text, label or value). */
    public String describe() {
        return null;
    }

    /** Host hook for {@code set}: parses the text, sets it as the user would and fires VALUE_CHANGED. */
    public void typeValue(String text) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " takes no typed value");
    }

    /** Host hook for {@code find}: the options found for a typed text. */
    public List<String> findOptions(String text) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no options to find");
    }

    /** Host hook for {@code more}: the next options of the last find. */
    public List<String> moreOptions() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no options to find");
    }

    /** Host hook: how many options the last find has listed so far, and in all. */
    public long[] optionCounts() {
        return new long[2];
    }

    /** Host hook for {@code pick}: chooses the n-th (1-based) option of the last find. */
    public void pickOption(int n) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no options to pick");
    }

    /** Host hook: marks the widget as selected. */
    public boolean isSelected() {
        return false;
    }

    public static class Attributes {

        private final Map<String, List<IPeEventListener>> listeners = new LinkedHashMap<>();
        private String alias;

        public void setAlias(String alias) {
            this.alias = alias;
        }

        /** Styling only; the text host lays nothing out. */
        public void setWidth(int width) {
        }

        /** Styling only; the text host lays nothing out. */
        public void setHeight(int height) {
        }

        /** Widgets start enabled; {@link PeWidget#setEnable} disables one. */
        public boolean isEnabled() {
            return true;
        }

        public void addEventListener(String type, IPeEventListener listener) {
            listeners.computeIfAbsent(type, k -> new ArrayList<>()).add(listener);
        }

        public void setEventListener(String type, IPeEventListener listener) {
            listeners.put(type, new ArrayList<>(List.of(listener)));
        }
    }
}
