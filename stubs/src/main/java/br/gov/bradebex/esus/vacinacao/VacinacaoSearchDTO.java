// Stand-in for the platform's vaccination filter choice (br.gov.bradebex): an immunobiological with optional strategy and dose.
package br.gov.bradebex.esus.vacinacao;

import br.gov.bradebex.esus.dose.DoseSearchDTO;
import br.gov.bradebex.esus.estrategia.EstrategiaSearchDTO;
import br.gov.bradebex.esus.imunobiologico.ImunobiologicoSearchDTO;

import java.util.Objects;

public class VacinacaoSearchDTO {

    private final ImunobiologicoSearchDTO imunobiologicoSearchDTO;
    private final EstrategiaSearchDTO estrategiaSearchDTO;
    private final DoseSearchDTO doseSearchDTO;

    public VacinacaoSearchDTO(ImunobiologicoSearchDTO imunobiologico, EstrategiaSearchDTO estrategia, DoseSearchDTO dose) {
        this.imunobiologicoSearchDTO = imunobiologico;
        this.estrategiaSearchDTO = estrategia;
        this.doseSearchDTO = dose;
    }

    public ImunobiologicoSearchDTO getImunobiologicoSearchDTO() {
        return imunobiologicoSearchDTO;
    }

    public EstrategiaSearchDTO getEstrategiaSearchDTO() {
        return estrategiaSearchDTO;
    }

    public DoseSearchDTO getDoseSearchDTO() {
        return doseSearchDTO;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VacinacaoSearchDTO)) {
            return false;
        }
        VacinacaoSearchDTO other = (VacinacaoSearchDTO) o;
        return Objects.equals(imunobiologicoSearchDTO, other.imunobiologicoSearchDTO)
                && Objects.equals(estrategiaSearchDTO, other.estrategiaSearchDTO)
                && Objects.equals(doseSearchDTO, other.doseSearchDTO);
    }

    @Override
    public int hashCode() {
        return Objects.hash(imunobiologicoSearchDTO, estrategiaSearchDTO, doseSearchDTO);
    }
}
