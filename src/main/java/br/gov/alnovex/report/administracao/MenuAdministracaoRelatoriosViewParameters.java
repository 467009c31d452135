package br.gov.alnovex.report.administracao;

/** Parameters of the reports admin shell. */
public class MenuAdministracaoRelatoriosViewParameters {

    /** The admin views the shell's left column offers. */
    public enum Menu {
        PROCESSAMENTO("Processamento"), CONFIGURACAO_IMPRESSAO("Configuração de impressão");

        /**
         * The caption of the entry in the shell's left column.
         */
        private final String titulo;

        Menu(String titulo) {
            this.titulo = titulo;
        }

        public String getTitulo() {
            return titulo;
        }
    }

}
