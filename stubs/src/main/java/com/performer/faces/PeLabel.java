// Stand-in for the widget toolkit's label (com.performer): keeps its text or html in memory.
package com.performer.faces;

import com.performer.faces.structs.PeHorizontalAlignment;

public class PeLabel extends PeWidget<String> {

    private String text;

    public PeLabel(String text) {
        this(new Attributes());
        this.text = text;
    }

    /** The font (any of the toolkit's or the application's font constants) is styling only; the text host ignores it. */
    public PeLabel(String text, Object font) {
        this(text);
    }

    public PeLabel(Attributes attrs) {
        super(attrs);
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

    /** Styling only; the text host draws no fonts. */
    public void setFont(Object font) {
    }

    /** Styling only; the text host lays nothing out. */
    public void setAlign(PeHorizontalAlignment align) {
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

    /** Font and alignment are styling only; the text host ignores them. */
    public static class Attributes extends PeWidget.Attributes {

        public void setFont(Object font) {
        }

        public void setAlign(PeHorizontalAlignment align) {
        }
    }
}
