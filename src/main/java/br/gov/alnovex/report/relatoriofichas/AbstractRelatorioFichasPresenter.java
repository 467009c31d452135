package br.gov.alnovex.report.relatoriofichas;

import br.gov.alnovex.report.common.api.consolidado.TipoProducao;
import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.alnovex.report.common.api.painelquadrosfichas.QuadroConfigDynamicSeletorsDTO;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioFichaSeletor;
import br.gov.braretro.common.validation.exception.CoreValidationException;
import br.gov.bradebex.reports.ReportPdf;
import br.ufsc.bridge.pec.backend.ReportBackend;
import br.ufsc.bridge.pec.backend.integration.model.ArquivoTemporarioDto;
import br.ufsc.bridge.pec.backend.module.relatorio.model.QuadroMesesFatorDTO;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioFormatoEnum;

import com.performer.faces.PeFacesApplication;
import com.performer.faces.download.IPeFileDownloader;
import com.triplice.seriet10.passiveview.Presenter;

import java.io.IOException;
import java.io.OutputStream;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the ficha report presenters: the report's files are requested, listed and downloaded
 * here; subclasses check a request (S) and describe it.
 */
public abstract class AbstractRelatorioFichasPresenter<V extends BaseRelatorioFichasView, S extends RelatorioFichaSeletor>
        extends Presenter<V> {

    protected final ReportBackend backend;
    protected PainelFichasQuadroTypes ficha;
    /**
     * This is printed under the "Produções" caption; null leaves the caption out.
     */
    private TipoProducao tipoProducao;

    protected AbstractRelatorioFichasPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app);
        this.backend = backend;
    }

    /** Shows the screen of the ficha's report with its files. */
    protected <P> void abrir(PainelFichasQuadroTypes ficha, V view, P params, TipoProducao tipoProducao) {
        // Set before the files are listed, because atualizarArquivos reads ficha.
        this.ficha = ficha;
        this.tipoProducao = tipoProducao;
        show(view, params);
        atualizarArquivos();
    }

    public void printPdf(S seletor) {
        solicitar(seletor, ArquivoTemporarioFormatoEnum.PDF);
    }

    public void printCsv(S seletor) {
        solicitar(seletor, ArquivoTemporarioFormatoEnum.CSV);
    }

    public void notifyTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    /** A kept PDF opens in a window, a CSV is saved; a file no longer kept only refreshes the list. */
    public void downloadArquivo(Long id) {
        // Only an id found among this ficha's files is served. The list and the content are
        // fetched again on every call.
        ArquivoTemporarioDto arquivo = backend.listarArquivos(ficha.getArquivoIdentificador()).stream()
                .filter(a -> a.getId().equals(id)).findFirst().orElse(null);
        byte[] conteudo = backend.conteudoArquivo(id);
        if (arquivo == null || conteudo == null) {
            atualizarArquivos();
        } else if (arquivo.getFormato() == ArquivoTemporarioFormatoEnum.CSV) {
            view.downloadCsv(new IPeFileDownloader() {
                @Override
                public String getFileName() {
                    // For example, CADASTRO_DOMICILIAR with id 42 gives
                    // "cadastro_domiciliar_42.csv".
                    return ficha.name().toLowerCase() + "_" + id + ".csv";
                }

                @Override
                public void write(OutputStream out) throws IOException {
                    out.write(conteudo);
                }
            });
        } else {
            view.downloadReport(new ReportPdf(conteudo));
        }
    }

    /** The errors of the request by field alias; empty when it may be made. */
    protected abstract Map<String, Exception> validar(S seletor);

    /** Adds what the request asks for beyond the place, professional and custom filters, as caption and text. */
    protected abstract void descrever(S seletor, Map<String, String> campos);

    /** The ficha's stored print settings. */
    protected QuadroMesesFatorDTO getFator() {
        return backend.getQuadrosMesesFator().get(ficha.getId());
    }

    private void solicitar(S seletor, ArquivoTemporarioFormatoEnum formato) {
        // A refused request sends nothing to the backend. The messages are joined one per line,
        // and the map keeps each field's error.
        Map<String, Exception> erros = validar(seletor);
        if (!erros.isEmpty()) {
            List<String> mensagens = new ArrayList<>();
            erros.values().forEach(e -> mensagens.add(e.getMessage()));
            view.notificaValidacao(new CoreValidationException(String.join("\n", mensagens), erros));
            return;
        }
        // Insertion order is the order of the lines: the subclass's fields, then place,
        // professional, Produções and custom filters.
        Map<String, String> campos = new LinkedHashMap<>();
        descrever(seletor, campos);
        // Added only when a município name is present, with the state name after it.
        if (seletor.getMunicipioNome() != null) {
            campos.put("Município", seletor.getMunicipioNome() + " - " + seletor.getNomeUnidadeFederacao());
        }
        adicionar(campos, "Unidade de saúde", seletor.getUnidadeSaudeNome());
        adicionar(campos, "Equipe", seletor.getEquipeNome());
        adicionar(campos, "Profissional", seletor.getProfissionalNomeComCns());
        adicionar(campos, "CBO", seletor.getCboNome());
        adicionar(campos, "Produções", tipoProducao == null ? null : tipoProducao.toString());
        if (seletor.getDescricaoSeletores() != null) {
            for (QuadroConfigDynamicSeletorsDTO filtro : seletor.getDescricaoSeletores()) {
                // Tags are stripped from the value. A label seen twice, or equal to an earlier
                // caption, gets its values joined with ", ".
                campos.merge(filtro.getLabel(), filtro.getValor().replaceAll("<[^>]*>", ""), (a, b) -> a + ", " + b);
            }
        }
        // CSV lines read "caption;value" and the others read "caption: value".
        String separador = formato == ArquivoTemporarioFormatoEnum.CSV ? ";" : ": ";
        List<String> linhas = new ArrayList<>();
        // The ficha's title is always the first line.
        linhas.add(ficha.getTitle());
        campos.forEach((campo, valor) -> linhas.add(campo + separador + valor));
        backend.solicitarArquivo(ficha.getArquivoIdentificador(), formato, linhas);
        // Listed again so the new request shows at once.
        atualizarArquivos();
        view.disableLooadingButtons();
    }

    /** Calendar months from the start date's to the end date's, both counted; less than 1 when the end comes first. */
    public static int contarMeses(Date inicio, Date fim) {
        // Months are taken in the system time zone.
        ZoneId zona = ZoneId.systemDefault();
        // A day in January to a day in March of the same year gives 2 + 1 = 3. The same month
        // gives 1, and March to January gives -1.
        return (int) ChronoUnit.MONTHS.between(YearMonth.from(inicio.toInstant().atZone(zona)),
                YearMonth.from(fim.toInstant().atZone(zona))) + 1;
    }

    /** Adds the caption and text when there is a text. */
    protected static void adicionar(Map<String, String> campos, String campo, String valor) {
        if (valor != null) {
            campos.put(campo, valor);
        }
    }

    private void atualizarArquivos() {
        view.setArquivos(backend.listarArquivos(ficha.getArquivoIdentificador()));
    }
}
