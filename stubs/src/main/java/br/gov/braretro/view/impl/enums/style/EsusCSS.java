// Stand-in for the braretro catalogue of CSS skins.
package br.gov.braretro.view.impl.enums.style;

public enum EsusCSS {
    ROUND_BORDER_GRAY_BACKGROUND_WHITE
}
