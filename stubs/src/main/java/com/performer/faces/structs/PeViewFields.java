// Stand-in for the widget toolkit's list of shown row fields (com.performer).
package com.performer.faces.structs;

public class PeViewFields {

    /** The web client's store fields; the text host reads the option maps directly. */
    public void addField(String name, Class<?> type) {
    }
}
