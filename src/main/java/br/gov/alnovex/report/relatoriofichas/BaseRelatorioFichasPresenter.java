/*
 * Makes the shared ficha report presenter into the cadastro one: abrir builds the screen
 * parameters for a ficha and passes them on, validar checks a request against them and the stored
 * print settings, and descrever puts the date and chosen groups first in the file's description.
 * Both checks read the parameters kept by abrir, so abrir must run before any request.
 */
package br.gov.alnovex.report.relatoriofichas;

import br.gov.alnovex.report.common.api.painelquadrosfichas.MRelatorioFichaSeletor;
import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioFichaSeletor;
import br.ufsc.bridge.pec.backend.ReportBackend;
import br.ufsc.bridge.pec.backend.module.relatorio.model.QuadroMesesFatorDTO;

import com.performer.faces.PeFacesApplication;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Presenter of a cadastro report (the state of the records on a date): a request needs the date,
 * the município when that filter is shown, and no more groups than the print settings allow.
 */
public abstract class BaseRelatorioFichasPresenter
        extends AbstractRelatorioFichasPresenter<BaseRelatorioFichasView, RelatorioFichaSeletor> {

    /**
     * Set by abrir and null until then; validar and descrever both read it.
     */
    private BaseRelatorioFichasViewParameters params;

    protected BaseRelatorioFichasPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app, backend);
    }

    /** Shows the report's screen; subclasses give their ficha and view. */
    protected void abrir(PainelFichasQuadroTypes ficha, BaseRelatorioFichasView view) {
        params = new BaseRelatorioFichasViewParameters(backend, ficha);
        // Produções starts at the parameters' default, TODAS, and stays so until the view reports
        // another choice through notifyTipoProducao.
        abrir(ficha, view, params, params.getTipoProducaoDefaultValue());
    }

    @Override
    protected Map<String, Exception> validar(RelatorioFichaSeletor seletor) {
        // Insertion order fixes the order of the joined messages the view gets: date, then
        // município, then groups.
        Map<String, Exception> erros = new LinkedHashMap<>();
        if (seletor.getPeriodo() == null || seletor.getPeriodo().getDateInicial() == null) {
            erros.put("periodo", new Exception("Informe a data."));
        }
        if (params.isFiltraMunicipio() && seletor.getIdDimMunicipio() == null) {
            erros.put(MRelatorioFichaSeletor.meta.idDimMunicipio.getAlias(), new Exception("Informe o município."));
        }
        QuadroMesesFatorDTO fator = getFator();
        List<String> quadros = seletor.getQuadros() == null ? List.of() : seletor.getQuadros();
        // The cap applies only when controleQuadros is TRUE, so null counts as off. With fator 3,
        // four chosen groups are refused and three pass; a null selection counts as zero groups.
        if (Boolean.TRUE.equals(fator.getControleQuadros()) && quadros.size() > fator.getFator()) {
            erros.put("quadros", new Exception(String.format(
                    "A configuração de impressão deste relatório permite selecionar no máximo %d grupos de informação.",
                    fator.getFator())));
        }
        return erros;
    }

    @Override
    protected void descrever(RelatorioFichaSeletor seletor, Map<String, String> campos) {
        // descrever runs only after validar found no error, so the period and its start date are
        // present here; the date prints as day, month and four-digit year, zero-padded.
        campos.put("Data", new SimpleDateFormat("dd/MM/yyyy").format(seletor.getPeriodo().getDateInicial()));
        List<String> quadros = seletor.getQuadros() == null ? List.of() : seletor.getQuadros();
        // Each chosen key becomes its title in the order chosen, e.g. Q1 and Q3 of
        // CADASTRO_DOMICILIAR give "Localização, Condições de moradia".
        campos.put("Grupos de informação", quadros.stream().map(params.getTituloClasse()::get)
                .collect(Collectors.joining(", ")));
    }
}
