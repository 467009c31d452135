// Stand-in for the widget toolkit's check box (com.performer): a Boolean value, never null, with a text.
package com.performer.faces.inputs;

public class PeCheckInput extends PeInput<Boolean> {

    private String text;

    public PeCheckInput(String text) {
        this(new Attributes());
        this.text = text;
    }

    public PeCheckInput(Attributes attrs) {
        super(attrs);
        text = attrs.text;
    }

    @Override
    protected Boolean emptyValue() {
        return Boolean.FALSE;
    }

    @Override
    protected Boolean parse(String text) {
        if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false")) {
            throw new IllegalArgumentException("A check takes true or false");
        }
        return Boolean.valueOf(text);
    }

    @Override
    public boolean isSelected() {
        return getValue();
    }

    @Override
    public String describe() {
        return text;
    }

    public static class Attributes extends PeInput.Attributes {

        private String text;

        public void setText(String text) {
            this.text = text;
        }
    }
}
