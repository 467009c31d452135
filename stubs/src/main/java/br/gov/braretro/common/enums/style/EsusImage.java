// Stand-in for the braretro image catalogue: each constant names an image path.
package br.gov.braretro.common.enums.style;

public enum EsusImage {
    ARROW_REPORT_DOWN("images/arrow_report_down.png"),
    ARROW_REPORT_UP("images/arrow_report_up.png"),
    CLOSE("images/close.png"),
    EXCLUIR_MENOR("images/excluir_menor.png"),
    FLEXLIST_BAIXAR("images/flexlist_baixar.png");

    private final String path;

    EsusImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
