// Stand-in for the widget toolkit's simple button (com.performer): keeps its text; clicks come from the host.
package com.performer.faces;

public class PeSimpleButton extends PeWidget<String> {

    private String text;

    public PeSimpleButton() {
        this(new Attributes());
    }

    public PeSimpleButton(Attributes attrs) {
        super(attrs);
        text = attrs.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String describe() {
        return text;
    }

    public static class Attributes extends PeWidget.Attributes {

        private String text;

        public void setText(String text) {
            this.text = text;
        }

        /** Styling only; the text host draws no CSS. */
        public void setCssClass(String cssClass) {
        }
    }
}
