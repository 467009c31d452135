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
    private int width;
    private int height;
    private int minWidth;
    private int minHeight;
    private boolean enabled;
    private PeVisibility visibility;
    private Object userData;
    PeComposite parent;
    Object layoutData;

    public PeWidget() {
        this(new Attributes());
    }

    public PeWidget(Attributes attrs) {
        alias = attrs.alias;
        width = attrs.width;
        height = attrs.height;
        enabled = attrs.enabled;
        visibility = attrs.visibility;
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

    public PeVisibility getVisibility() {
        return visibility;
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

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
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

    /** The copy of the layout data given when this widget was added. */
    public Object getLayoutData() {
        return layoutData;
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
        private int width;
        private int height;
        private boolean enabled = true;
        private PeVisibility visibility = PeVisibility.VISIBLE;

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnable(boolean enabled) {
            this.enabled = enabled;
        }

        public void setVisibility(PeVisibility visibility) {
            this.visibility = visibility;
        }

        public void addEventListener(String type, IPeEventListener listener) {
            listeners.computeIfAbsent(type, k -> new ArrayList<>()).add(listener);
        }

        public void setEventListener(String type, IPeEventListener listener) {
            listeners.put(type, new ArrayList<>(List.of(listener)));
        }
    }
}
