package br.gov.alnovex.report.menus;

import java.util.List;

/** Parameters of the consolidated reports menu: its tiles, in order. */
public class RelatoriosMenuConsolidadoViewParameters {

    /**
     * Each constant needs a case in RelatoriosMenuConsolidadoPresenter.goToMenu, or its tile opens
     * nothing.
     */
    public enum Menus {
        CADASTRO_DOMICILIAR, CADASTRO_INDIVIDUAL, SITUACAO_TERRITORIO
    }

    private final List<Menus> menus;

    public RelatoriosMenuConsolidadoViewParameters(List<Menus> menus) {
        this.menus = menus;
    }

    public List<Menus> getMenus() {
        return menus;
    }

}
