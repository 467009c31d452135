// Stand-in for the platform's immunobiological search row (br.gov.bradebex): id and name; equal when the ids are.
package br.gov.bradebex.esus.imunobiologico;

import java.util.Objects;

public class ImunobiologicoSearchDTO {

    private Long id;
    private String nome;

    public ImunobiologicoSearchDTO(Long id, String nome) {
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
        return o instanceof ImunobiologicoSearchDTO && Objects.equals(id, ((ImunobiologicoSearchDTO) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
