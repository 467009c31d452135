// Stand-in for the braretro standard buttons: caption and width of each.
package br.gov.braretro.view.impl.enums.style;

public enum EsusButton {
    SIM("Sim", 70),
    NAO("Não", 70),
    SALVAR("Salvar", 90),
    VOLTAR("Voltar", 90),
    IMPRIMIR("Imprimir", 100),
    EXPORTAR_CSV("Exportar CSV", 120);

    private final String caption;
    private final int width;

    EsusButton(String caption, int width) {
        this.caption = caption;
        this.width = width;
    }

    public String getCaption() {
        return caption;
    }

    public int getWidth() {
        return width;
    }
}
