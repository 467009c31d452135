// Stand-in for the platform's vaccine dose search row (br.gov.bradebex): id and name; equal when the ids are.
package br.gov.bradebex.esus.dose;

import java.util.Objects;

public class DoseSearchDTO {

    private Long id;
    private String nome;

    public DoseSearchDTO(Long id, String nome) {
        this.id = id;
        this.nome = nome;
    }

    public Long getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DoseSearchDTO && Objects.equals(id, ((DoseSearchDTO) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
