// Stand-in for the e-SUS colours of CSS buttons.
package br.gov.bradebex.esus.widgets.button;

public enum CssButtonColor {
    ACAO, AZUL, CINZA
}
