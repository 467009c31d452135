// Stand-in for the braretro month enum: January first, numbered 1 to 12.
package br.gov.braretro.common.enums.date;

public enum MonthDbEnum {
    JANEIRO("Janeiro"), FEVEREIRO("Fevereiro"), MARCO("Março"), ABRIL("Abril"), MAIO("Maio"), JUNHO("Junho"),
    JULHO("Julho"), AGOSTO("Agosto"), SETEMBRO("Setembro"), OUTUBRO("Outubro"), NOVEMBRO("Novembro"),
    DEZEMBRO("Dezembro");

    private final String nome;

    MonthDbEnum(String nome) {
        this.nome = nome;
    }

    public String getNome() {
        return nome;
    }

    /** 1-based month number (JANEIRO = 1). */
    public int getNumero() {
        return ordinal() + 1;
    }
}
