package br.gov.alnovex.report.menus;

import java.util.List;

/** Parameters of the production reports menu: its tiles, in order. */
public class RelatoriosMenuProducaoViewParameters {

    /** One tile per production ficha, named as its {@code PainelFichasQuadroTypes} constant. */
    public enum Menus {
        /**
         * Names must stay equal to PainelFichasQuadroTypes constants, because goToMenu looks the
         * ficha up by name.
         */
        ATENDIMENTO_DOMICILIAR, ATENDIMENTO_INDIVIDUAL, ATENDIMENTO_ODONTOLOGICO, ATIVIDADE_COLETIVA, AVALIACAO_ELEGIBILIDADE,
        COMPLEMENTAR_ZIKA, MARCADOR_CONSUMO_ALIMENTAR, PROCEDIMENTO, PROCEDIMENTO_CONSOLIDADO, RESUMO_PRODUCAO, VACINACAO,
        VISITA_DOMICILIAR
    }

    private final List<Menus> menus;

    public RelatoriosMenuProducaoViewParameters(List<Menus> menus) {
        this.menus = menus;
    }

    public List<Menus> getMenus() {
        return menus;
    }

}
