// Stand-in for the e-SUS tab panel: a button per tab; only the selected tab's content is visible.
package br.gov.bradebex.esus.widgets.tab;

import br.gov.bradebex.esus.widgets.button.CssButton;

import com.performer.faces.PeLabel;
import com.performer.faces.PeWidget;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeVisibility;

import java.util.function.Consumer;

public class TabPanel extends PeVerticalPanel {

    private final PeHorizontalPanel tabButtons = new PeHorizontalPanel();
    private Tab selected;
    private Consumer<Tab> changeTabListener;

    public TabPanel(Attributes attrs) {
        super(attrs);
        if (attrs.titulo != null) {
            add(new PeLabel(attrs.titulo));
        }
        add(tabButtons);
    }

    /** Called with the newly selected tab when the user changes tabs (not for the first tab). */
    public void setChangeTabListener(Consumer<Tab> listener) {
        this.changeTabListener = listener;
    }

    /** Adds a tab; the first one added is selected. */
    public void addTab(String title, PeWidget<?> content) {
        Tab tab = new Tab(content);
        CssButton.Attributes attrs = new CssButton.Attributes();
        attrs.setText(title);
        attrs.setAlias("Tab." + title);
        CssButton button = new CssButton(attrs);
        button.addEventListener(CssButton.CLICK, event -> selectTab(tab));
        tabButtons.add(button);
        add(content);
        content.setVisibility(selected == null ? PeVisibility.VISIBLE : PeVisibility.EXCLUDED);
        if (selected == null) {
            selected = tab;
        }
    }

    public Tab getSelectedTab() {
        return selected;
    }

    private void selectTab(Tab tab) {
        if (tab == selected) {
            return;
        }
        selected.content.setVisibility(PeVisibility.EXCLUDED);
        tab.content.setVisibility(PeVisibility.VISIBLE);
        selected = tab;
        if (changeTabListener != null) {
            changeTabListener.accept(tab);
        }
    }

    public static class Tab {

        private final PeWidget<?> content;

        Tab(PeWidget<?> content) {
            this.content = content;
        }

        public PeWidget<?> getContent() {
            return content;
        }
    }

    public static class Attributes extends PeVerticalPanel.Attributes {

        private String titulo;

        /** The skin only changes the web client's look. */
        public void setTabSkin(TabSkin skin) {
        }

        public void setTitulo(String titulo) {
            this.titulo = titulo;
        }
    }

    /** Look of the tab headers. */
    public static final class TabSkin {

        public enum TabSkinType {
            BUTTON
        }

        private static final TabSkin BUTTON = new TabSkin();

        private TabSkin() {
        }

        public static TabSkin getInstance(TabSkinType type) {
            return BUTTON;
        }
    }
}
