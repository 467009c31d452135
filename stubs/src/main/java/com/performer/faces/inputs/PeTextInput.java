// Stand-in for the widget toolkit's text input (com.performer).
package com.performer.faces.inputs;

public class PeTextInput extends PeInput<String> {

    public PeTextInput() {
    }

    @Override
    protected String parse(String text) {
        return text;
    }
}
