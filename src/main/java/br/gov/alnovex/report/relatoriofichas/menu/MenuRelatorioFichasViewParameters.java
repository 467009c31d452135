package br.gov.alnovex.report.relatoriofichas.menu;

import br.gov.bradebex.esus.extension.interfaces.MenuOption;

import java.util.List;

/** The consolidated ficha reports the menu offers. */
public class MenuRelatorioFichasViewParameters {

    /** One menu entry per consolidated ficha report. */
    public enum Ficha implements MenuOption {
        CADASTRO_DOMICILIAR("Cadastro domiciliar e territorial"),
        CADASTRO_INDIVIDUAL("Cadastro individual");

        private final String name;

        Ficha(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    /**
     * Entries follow Ficha's declaration order; a new constant adds an entry, and abrirRelatorio
     * needs a matching case for it.
     */
    public List<MenuOption> getFichasMenuOptions() {
        return List.of(Ficha.values());
    }
}
