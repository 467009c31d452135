package br.gov.alnovex.report;

import java.util.List;

/** Parameters of the reports home: the menus it offers, in order. */
public class RelatoriosViewParameters {

    /**
     * Declaration order is the order the home shows the menus, since the home passes values() as
     * it is.
     */
    public enum Menus {
        ADMINISTRACAO, CONSOLIDADOS, PRODUCAO
    }

    private final List<Menus> menus;

    public RelatoriosViewParameters(List<Menus> menus) {
        this.menus = menus;
    }

    public List<Menus> getMenus() {
        return menus;
    }

}
