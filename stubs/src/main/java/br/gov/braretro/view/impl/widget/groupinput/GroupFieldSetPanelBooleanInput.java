// Stand-in for the braretro group of option inputs in a field set; here it only holds the group's Attributes.
package br.gov.braretro.view.impl.widget.groupinput;

import com.performer.core.IPeEventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GroupFieldSetPanelBooleanInput {

    private GroupFieldSetPanelBooleanInput() {
    }

    /** Caption, options (shown by toString) and listeners of an option group. */
    public static class Attributes<T> {

        final List<T> values;
        final Map<String, IPeEventListener> listeners = new LinkedHashMap<>();
        String caption;
        String groupRadioName;

        /** {@code size}: the expected number of options. */
        public Attributes(int size) {
            values = new ArrayList<>(size);
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public void setValues(List<T> values) {
            this.values.clear();
            this.values.addAll(values);
        }

        /** Names the group (the group's alias when it has none). */
        public void setGroupRadioName(String groupRadioName) {
            this.groupRadioName = groupRadioName;
        }

        /** Styling only. */
        public void setHorizontalSpacing(int spacing) {
        }

        public void setEventListener(String type, IPeEventListener listener) {
            listeners.put(type, listener);
        }
    }
}
