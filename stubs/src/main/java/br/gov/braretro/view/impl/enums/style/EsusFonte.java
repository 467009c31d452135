// Stand-in for the braretro catalogue of label fonts (style names only; the text host ignores styling).
package br.gov.braretro.view.impl.enums.style;

public enum EsusFonte {
    LABEL, LABEL_RED, LATO_11_666666, LATO_12_333333, LATO_BOLD_12_787878
}
