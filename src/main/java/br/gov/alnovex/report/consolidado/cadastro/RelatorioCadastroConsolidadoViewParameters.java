/*
 * Immutable bundle the presenter passes to the view when it shows the territory report. It carries
 * the combo presenters for município, unit and team, three flags for which filters are shown, the
 * first year offered and a flag for linked teams. Everything is fixed by the constructor and read
 * only through getters. RelatorioConsolidadoPresenter builds it with every flag true and 2013 as
 * the first year.
 */
package br.gov.alnovex.report.consolidado.cadastro;

import br.gov.alnovex.report.typedcombos.DimensaoEquipeTypedComboPresenter;
import br.gov.alnovex.report.typedcombos.DimensaoMunicipioTypedComboPresenter;
import br.gov.alnovex.report.typedcombos.DimensaoUnidadeSaudeTypedComboPresenter;

/** Parameters of the territory report: the filter combos' presenters, which filters are shown and the first year offered. */
public class RelatorioCadastroConsolidadoViewParameters {

    private final DimensaoMunicipioTypedComboPresenter dimensaoMunicipioTypedComboPresenter;
    private final DimensaoUnidadeSaudeTypedComboPresenter dimensaoUnidadeSaudeTypedComboPresenter;
    private final DimensaoEquipeTypedComboPresenter dimensaoEquipeTypedComboPresenter;
    private final boolean filtraMunicipio;
    private final boolean filtraUnidadeSaude;
    /**
     * Third visibility flag, placed beside the team combo presenter in argument order.
     */
    private final boolean filtraIne;
    /**
     * Boxed, so it may be null; the presenter passes its ANO_INICIAL of 2013.
     */
    private final Integer anoInicial;
    private final boolean flagEquipesVinculadasEnabled;

    /**
     * Eight positional arguments: three booleans in a row, then anoInicial, then one more boolean,
     * so a swapped flag compiles silently.
     */
    public RelatorioCadastroConsolidadoViewParameters(DimensaoMunicipioTypedComboPresenter dimensaoMunicipioTypedComboPresenter,
            DimensaoUnidadeSaudeTypedComboPresenter dimensaoUnidadeSaudeTypedComboPresenter, DimensaoEquipeTypedComboPresenter dimensaoEquipeTypedComboPresenter,
            boolean filtraMunicipio, boolean filtraUnidadeSaude, boolean filtraIne, Integer anoInicial, boolean flagEquipesVinculadasEnabled) {
        this.dimensaoMunicipioTypedComboPresenter = dimensaoMunicipioTypedComboPresenter;
        this.dimensaoUnidadeSaudeTypedComboPresenter = dimensaoUnidadeSaudeTypedComboPresenter;
        this.dimensaoEquipeTypedComboPresenter = dimensaoEquipeTypedComboPresenter;
        this.filtraMunicipio = filtraMunicipio;
        this.filtraUnidadeSaude = filtraUnidadeSaude;
        this.filtraIne = filtraIne;
        this.anoInicial = anoInicial;
        this.flagEquipesVinculadasEnabled = flagEquipesVinculadasEnabled;
    }

    public DimensaoMunicipioTypedComboPresenter getDimensaoMunicipioTypedComboPresenter() {
        return dimensaoMunicipioTypedComboPresenter;
    }

    public DimensaoUnidadeSaudeTypedComboPresenter getDimensaoUnidadeSaudeTypedComboPresenter() {
        return dimensaoUnidadeSaudeTypedComboPresenter;
    }

    public DimensaoEquipeTypedComboPresenter getDimensaoEquipeTypedComboPresenter() {
        return dimensaoEquipeTypedComboPresenter;
    }

    public boolean isFiltraMunicipio() {
        return filtraMunicipio;
    }

    public boolean isFiltraUnidadeSaude() {
        return filtraUnidadeSaude;
    }

    public boolean isFiltraIne() {
        return filtraIne;
    }

    public Integer getAnoInicial() {
        return anoInicial;
    }

    public boolean isFlagEquipesVinculadasEnabled() {
        return flagEquipesVinculadasEnabled;
    }

}
