// Stand-in for the e-SUS help popup content: a title and an HTML text.
package br.gov.bradebex.esus.widgets;

import com.performer.faces.PeLabel;

public class HelpPanel extends PeLabel {

    private final String title;

    public HelpPanel(String text) {
        this("Ajuda", text);
    }

    public HelpPanel(String title, String html) {
        super("");
        this.title = title;
        setHtml(html);
    }

    public String getTitle() {
        return title;
    }
}
