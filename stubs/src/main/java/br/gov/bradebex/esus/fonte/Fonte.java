// Stand-in for the e-SUS catalogue of label fonts (style names only; the text host ignores styling).
package br.gov.bradebex.esus.fonte;

public enum Fonte {
    LATO_12, LATO_12_454545, LATO_12_4299FF, LATO_12_787878, LATO_12_BOLD_787878, LATO_14_777777,
    LATO_15_666666, LATO_16_4299FF, LATO_BOLD_12_454545, LATO_BOLD_12_787878, LATO_BOLD_14_787878,
    LATO_ITALIC_12_787878
}
