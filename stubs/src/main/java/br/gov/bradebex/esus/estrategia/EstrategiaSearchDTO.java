// Stand-in for the platform's vaccination strategy search row (br.gov.bradebex): id and name; equal when the ids are.
package br.gov.bradebex.esus.estrategia;

import java.util.Objects;

public class EstrategiaSearchDTO {

    private Long id;
    private String nome;

    public EstrategiaSearchDTO(Long id, String nome) {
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
        return o instanceof EstrategiaSearchDTO && Objects.equals(id, ((EstrategiaSearchDTO) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
