/*
 * Builds, for one ficha, the combo presenters of the place, professional and custom filters on one
 * backend, plus the ficha's group titles, and answers the screen's fixed switches. The view reads
 * it through its getters; BaseRelatorioFichasPresenter also reads isFiltraMunicipio and
 * getTituloClasse when checking and describing a request.
 */
package br.gov.alnovex.report.relatoriofichas;

import br.gov.alnovex.report.common.api.consolidado.TipoProducao;
import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.alnovex.report.typedcombos.DimensaoEquipeTypedComboPresenter;
import br.gov.alnovex.report.typedcombos.DimensaoGrupoCboTypedComboPresenter;
import br.gov.alnovex.report.typedcombos.DimensaoMunicipioTypedComboPresenter;
import br.gov.alnovex.report.typedcombos.DimensaoProfissionalTypedComboPresenter;
import br.gov.alnovex.report.typedcombos.DimensaoUnidadeSaudeTypedComboPresenter;
import br.gov.alnovex.report.typedcombos.DynamicSelectorTypedComboPresenter;
import br.ufsc.bridge.pec.backend.ReportBackend;

import java.util.List;
import java.util.Map;

/**
 * What a ficha report screen shows. As given here (the cadastro reports): every place and
 * professional filter, the Produções radio (all production at first), the report's groups of
 * information (all checked at first) and its custom filters.
 */
public class BaseRelatorioFichasViewParameters {

    private final DimensaoMunicipioTypedComboPresenter dimensaoMunicipioTypedComboPresenter;
    private final DimensaoUnidadeSaudeTypedComboPresenter dimensaoUnidadeSaudeTypedComboPresenter;
    private final DimensaoEquipeTypedComboPresenter dimensaoEquipeTypedComboPresenter;
    private final DimensaoProfissionalTypedComboPresenter dimensaoProfissionalTypedComboPresenter;
    private final DimensaoGrupoCboTypedComboPresenter dimensaoGrupoCboTypedComboPresenter;
    private final DynamicSelectorTypedComboPresenter dynamicSelectorTypedComboPresenter;
    /**
     * Group key (Q1, Q2…) to title, as built by RelatorioFichasDefinicoes.quadros for the ficha.
     */
    private final Map<String, String> tituloClasse;

    public BaseRelatorioFichasViewParameters(ReportBackend backend, PainelFichasQuadroTypes ficha) {
        // Each combo presenter is created anew per parameters object, so two parameters objects
        // never hold the same combo presenter.
        dimensaoMunicipioTypedComboPresenter = new DimensaoMunicipioTypedComboPresenter(backend);
        dimensaoUnidadeSaudeTypedComboPresenter = new DimensaoUnidadeSaudeTypedComboPresenter(backend);
        dimensaoEquipeTypedComboPresenter = new DimensaoEquipeTypedComboPresenter(backend);
        dimensaoProfissionalTypedComboPresenter = new DimensaoProfissionalTypedComboPresenter(backend);
        dimensaoGrupoCboTypedComboPresenter = new DimensaoGrupoCboTypedComboPresenter(backend);
        // The custom filters come from RelatorioFichasDefinicoes.seletores; for a ficha with no
        // case there it throws IllegalArgumentException, and so does this constructor.
        dynamicSelectorTypedComboPresenter = new DynamicSelectorTypedComboPresenter(backend,
                RelatorioFichasDefinicoes.seletores(ficha));
        tituloClasse = RelatorioFichasDefinicoes.quadros(ficha);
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

    public DimensaoProfissionalTypedComboPresenter getDimensaoProfissionalTypedComboPresenter() {
        return dimensaoProfissionalTypedComboPresenter;
    }

    public DimensaoGrupoCboTypedComboPresenter getDimensaoGrupoCboTypedComboPresenter() {
        return dimensaoGrupoCboTypedComboPresenter;
    }

    public DynamicSelectorTypedComboPresenter getDynamicSelectorTypedComboPresenter() {
        return dynamicSelectorTypedComboPresenter;
    }

    /**
     * Fixed true, so the cadastro presenter's validar always demands a município.
     */
    public boolean isFiltraMunicipio() {
        return true;
    }

    /**
     * The filter switches are fixed for every ficha built with this class; they vary only where a
     * subclass overrides them.
     */
    public boolean isFiltraUnidadeSaude() {
        return true;
    }

    public boolean isFiltraIne() {
        return true;
    }

    public boolean isFiltraProfissional() {
        return true;
    }

    /**
     * BaseRelatorioFichasPresenter.abrir passes this value to the shared presenter, which keeps it
     * until notifyTipoProducao replaces it.
     */
    public TipoProducao getTipoProducaoDefaultValue() {
        return TipoProducao.TODAS;
    }

    /**
     * Enabled and visible are both fixed true, so the Produções choice is offered on every report
     * built with this class.
     */
    public boolean isEnableTipoProducao() {
        return true;
    }

    public boolean isVisibleTipoProducao() {
        return true;
    }

    /** Group key to title. */
    public Map<String, String> getTituloClasse() {
        // Returns the same map on every call, keeping the Q1, Q2… order it was built in.
        return tituloClasse;
    }

    /** The groups checked at first: none given, so all of them. */
    public List<String> getInitialValues() {
        return List.of();
    }
}
