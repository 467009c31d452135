// Stand-in for the widget toolkit's simple button (com.performer): keeps its text; clicks come from the host.
package com.performer.faces;

public class PeSimpleButton extends PeWidget<String> {

    private String text;
    private String cssClass;

    public PeSimpleButton() {
        this(new Attributes());
    }

    public PeSimpleButton(Attributes attrs) {
        super(attrs);
        text = attrs.text;
        cssClass = attrs.cssClass;
    }

    public String getText() {
        return text;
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
        private String cssClass;

        public void setText(String text) {
            this.text = text;
        }

        public void setCssClass(String cssClass) {
            this.cssClass = cssClass;
        }
    }
}
