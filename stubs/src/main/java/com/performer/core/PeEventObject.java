// Stand-in for the widget toolkit's event object (com.performer): source, type and named values.
package com.performer.core;

import java.util.HashMap;
import java.util.Map;

public class PeEventObject {

    private final Object source;
    private final String type;
    private final Map<String, Object> values = new HashMap<>();

    public PeEventObject(Object source, String type) {
        this.source = source;
        this.type = type;
    }

    public Object getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public Object getObject(String key) {
        return values.get(key);
    }

    public PeEventObject put(String key, Object value) {
        values.put(key, value);
        return this;
    }
}
