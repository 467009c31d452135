// Stand-in for the widget toolkit's label (com.performer): keeps its text or html and font in memory.
package com.performer.faces;

import com.performer.faces.structs.PeHorizontalAlignment;

public class PeLabel extends PeWidget<String> {

    private String text;
    private Object font;
    private PeHorizontalAlignment align;

    public PeLabel(String text) {
        this(new Attributes());
        this.text = text;
    }

    /** The font is any of the toolkit's or the application's font constants. */
    public PeLabel(String text, Object font) {
        this(text);
        this.font = font;
    }

    public PeLabel(Attributes attrs) {
        super(attrs);
        font = attrs.font;
        align = attrs.align;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHtml(String html) {
        this.text = html;
    }

    public void setFont(Object font) {
        this.font = font;
    }

    public void setAlign(PeHorizontalAlignment align) {
        this.align = align;
    }

    @Override
    public String describe() {
        // Labels show their text as html, as the callers pass markup to either setter.
        return plain(text);
    }

    /** The html as plain text: line breaks become spaces, tags are dropped. */
    static String plain(String html) {
        return html == null ? null : html.replaceAll("(?i)<br\\s*/?>", " ").replaceAll("<[^>]*>", "");
    }

    public static class Attributes extends PeWidget.Attributes {

        private Object font;
        private PeHorizontalAlignment align;

        public void setFont(Object font) {
            this.font = font;
        }

        public void setAlign(PeHorizontalAlignment align) {
            this.align = align;
        }
    }
}
