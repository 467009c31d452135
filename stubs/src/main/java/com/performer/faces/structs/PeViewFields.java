// Stand-in for the widget toolkit's list of shown row fields (com.performer).
package com.performer.faces.structs;

import java.util.LinkedHashMap;
import java.util.Map;

public class PeViewFields {

    private final Map<String, Class<?>> fields = new LinkedHashMap<>();

    public void addField(String name, Class<?> type) {
        fields.put(name, type);
    }
}
