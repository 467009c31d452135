// Stand-in for the application's backend (br.ufsc.bridge): dimension lookups, report files, processing and print settings over a small data file.
package br.ufsc.bridge.pec.backend;

import br.gov.alnovex.report.common.api.painelquadrosfichas.PainelFichasQuadroTypes;
import br.gov.alnovex.report.common.api.processamento.DadosProcessamentoRelatorioDTO;
import br.gov.alnovex.report.common.api.processamento.FlowMonitoring;
import br.gov.alnovex.report.common.api.processamento.FlowMonitoring.StatusStep;
import br.gov.alnovex.report.common.api.relatorios.DimensaoEquipeSearchDTO;
import br.gov.alnovex.report.common.api.relatorios.DimensaoInFactSearchDto;
import br.gov.alnovex.report.common.api.relatorios.DimensaoMunicipioSearchDTO;
import br.gov.alnovex.report.common.api.relatorios.DimensaoProfissionalSearchDTO;
import br.gov.alnovex.report.common.api.relatorios.DimensaoSearchDto;
import br.gov.alnovex.report.common.api.relatorios.DimensaoUnidadeSaudeSearchDTO;
import br.gov.alnovex.report.common.api.relatorios.cadastroconsolidado.DimensaoProcedimentoSearchDTO;
import br.gov.bradebex.esus.dose.DoseSearchDTO;
import br.gov.bradebex.esus.estrategia.EstrategiaSearchDTO;
import br.gov.bradebex.esus.imunobiologico.ImunobiologicoSearchDTO;
import br.gov.bradebex.reports.ReportPdf;
import br.ufsc.bridge.pec.backend.integration.model.ArquivoTemporarioDto;
import br.ufsc.bridge.pec.backend.module.relatorio.model.QuadroMesesFatorDTO;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioFormatoEnum;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioIdentificadorEnum;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioStatusEnum;

import com.triplice.seriet10.common.types.PageDTO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * The backend the report presenters call. Its dimensions, the records processing goes over and the default print
 * settings come from a data file read once at construction (see the comment at the top of that file); report files,
 * the processing state and the print settings live in memory. Lookups match the typed text anywhere in the row's code
 * or name, ignoring case; a null (or blank) narrowing value does not narrow; pages are 0-based.
 */
public class ReportBackend {

    private static final Duration KEEP_FILES = Duration.ofDays(7);
    private static final long RUN_MILLIS = 3500;
    private static final int ROWS_PER_PAGE = 2;
    private static final float MARGIN = 50;
    private static final float FONT_SIZE = 10;
    private static final float LEADING = 14;

    /** Processing steps by id path: the root, production, and the consolidated step with its one child. */
    private static final String ROOT = "1";
    private static final String PRODUCAO = "1:1";
    private static final String CONSOLIDADOS = "1:2";
    private static final String CONSOLIDADOS_FCI_FCD = "1:2:1";

    private record Located<T>(T dto, Long idMunicipio) {
    }

    private record Estrategia(EstrategiaSearchDTO dto, String imunobiologico) {
    }

    private record Dose(DoseSearchDTO dto, String imunobiologico, String estrategia) {
    }

    private record Arquivo(ArquivoTemporarioDto dto, byte[] conteudo) {
    }

    private final List<DimensaoMunicipioSearchDTO> municipios;
    private final List<Located<DimensaoUnidadeSaudeSearchDTO>> unidades;
    private final List<Located<DimensaoEquipeSearchDTO>> equipes;
    private final List<Located<DimensaoProfissionalSearchDTO>> profissionais;
    private final List<DimensaoSearchDto> gruposCbo;
    private final List<DimensaoProcedimentoSearchDTO> procedimentos;
    private final Map<String, List<DimensaoSearchDto>> dimensoes;
    private final Map<String, List<DimensaoInFactSearchDto>> dimensoesInFact;
    private final List<ImunobiologicoSearchDTO> imunobiologicos;
    private final List<Estrategia> estrategias;
    private final List<Dose> doses;
    /** The fichas of the records processing goes over, in file order. */
    private final List<PainelFichasQuadroTypes> registros;

    private final Map<Integer, QuadroMesesFatorDTO> quadrosMesesFator = new TreeMap<>();
    private final Map<Long, Arquivo> arquivos = new HashMap<>();
    private long proximoIdArquivo = 1;

    private Date dataInicioProcessamento;
    private Date dataProcessamentoConclusao;
    private Date dataProcessamentoProducao;
    private Date dataProcessamentoConsolidados;
    private Date dataMarcaProcessamento;
    private String nomeEtapaInterrompida;
    /** The running process's steps; null when no run goes on. */
    private FlowMonitoring flowMonitoring;

    public ReportBackend(Path dataFile) {
        Map<String, List<Map<String, String>>> data = read(dataFile);
        Map<String, String> nomesUnidades = new HashMap<>();
        Map<String, String> nomesEquipes = new HashMap<>();
        municipios = rows(data, "municipio", r -> new DimensaoMunicipioSearchDTO(id(r.get("id")), r.get("nome"), r.get("estado")));
        unidades = rows(data, "unidade_saude", r -> {
            nomesUnidades.put(r.get("cnes"), r.get("nome"));
            return new Located<>(new DimensaoUnidadeSaudeSearchDTO(id(r.get("id")), r.get("cnes"), r.get("nome")), id(r.get("municipio")));
        });
        equipes = rows(data, "equipe", r -> {
            nomesEquipes.put(r.get("ine"), r.get("nome"));
            return new Located<>(new DimensaoEquipeSearchDTO(id(r.get("id")), r.get("ine"), r.get("nome"), r.get("cnes"),
                    nomesUnidades.get(r.get("cnes"))), id(r.get("municipio")));
        });
        profissionais = rows(data, "profissional", r -> new Located<>(new DimensaoProfissionalSearchDTO(id(r.get("id")), r.get("cns"),
                r.get("nome"), id(r.get("id_cbo")), r.get("cbo_codigo"), r.get("cbo_nome"), r.get("cnes"), nomesUnidades.get(r.get("cnes")),
                r.get("ine"), nomesEquipes.get(r.get("ine")), id(r.get("id"))), id(r.get("municipio"))));
        gruposCbo = rows(data, "grupo_cbo", r -> new DimensaoSearchDto(id(r.get("id")), r.get("identificador"), r.get("descricao")));
        procedimentos = rows(data, "procedimento", r -> new DimensaoProcedimentoSearchDTO(id(r.get("id")), r.get("codigo"), r.get("descricao")));
        dimensoes = data.getOrDefault("dimensao", List.of()).stream().collect(Collectors.groupingBy(r -> key(r.get("dimensao")),
                Collectors.mapping(r -> new DimensaoSearchDto(id(r.get("id")), r.get("identificador"), r.get("descricao")), Collectors.toList())));
        dimensoesInFact = data.getOrDefault("dimensao_in_fact", List.of()).stream().collect(Collectors.groupingBy(r -> key(r.get("dimensao")),
                Collectors.mapping(r -> new DimensaoInFactSearchDto(r.get("descricao")), Collectors.toList())));
        imunobiologicos = rows(data, "imunobiologico", r -> new ImunobiologicoSearchDTO(id(r.get("id")), r.get("nome")));
        estrategias = rows(data, "estrategia", r -> new Estrategia(new EstrategiaSearchDTO(id(r.get("id")), r.get("nome")), r.get("imunobiologico")));
        doses = rows(data, "dose", r -> new Dose(new DoseSearchDTO(id(r.get("id")), r.get("nome")), r.get("imunobiologico"), r.get("estrategia")));
        registros = rows(data, "registro", r -> PainelFichasQuadroTypes.valueOf(r.get("ficha")));
        for (Map<String, String> r : data.getOrDefault("quadro_meses_fator", List.of())) {
            QuadroMesesFatorDTO dto = new QuadroMesesFatorDTO();
            dto.setId(PainelFichasQuadroTypes.valueOfId(Integer.valueOf(r.get("id"))).getId());
            dto.setNumeroQuadros(Integer.valueOf(r.get("numero_quadros")));
            dto.setMeses(Integer.valueOf(r.get("meses")));
            dto.setFator(Integer.valueOf(r.get("fator")));
            dto.setControlePeriodo(Boolean.valueOf(r.get("controle_periodo")));
            dto.setControleQuadros(Boolean.valueOf(r.get("controle_quadros")));
            quadrosMesesFator.put(dto.getId(), dto);
        }
        for (Map<String, String> r : data.getOrDefault("processamento", List.of())) {
            dataInicioProcessamento = date(r.get("inicio"));
            dataProcessamentoProducao = date(r.get("producao"));
            dataProcessamentoConsolidados = date(r.get("consolidados"));
            dataProcessamentoConclusao = date(r.get("conclusao"));
        }
    }

    /** The file named by the system property "backend.data", else stubs/data/backend-data.txt. */
    public static Path defaultDataFile() {
        return Paths.get(System.getProperty("backend.data", "stubs/data/backend-data.txt"));
    }

    // ---- Lookups

    public PageDTO<DimensaoMunicipioSearchDTO> findMunicipios(String text, int page, int size) {
        return page(municipios.stream().filter(m -> matches(text, m.getNome())), page, size);
    }

    public PageDTO<DimensaoUnidadeSaudeSearchDTO> findUnidadesSaude(String text, Long idMunicipio, String cnes, int page, int size) {
        return page(unidades.stream().filter(u -> narrows(idMunicipio, u.idMunicipio()) && narrows(cnes, u.dto().getCnes())
                && matches(text, u.dto().getCnes(), u.dto().getNome())).map(Located::dto), page, size);
    }

    public PageDTO<DimensaoEquipeSearchDTO> findEquipes(String text, Long idMunicipio, String cnes, String ine, int page, int size) {
        return page(equipes.stream().filter(e -> narrows(idMunicipio, e.idMunicipio()) && narrows(cnes, e.dto().getCnes())
                && narrows(ine, e.dto().getIne()) && matches(text, e.dto().getIne(), e.dto().getNome())).map(Located::dto), page, size);
    }

    public PageDTO<DimensaoProfissionalSearchDTO> findProfissionais(String text, Long idMunicipio, String cnes, String ine, int page,
            int size) {
        return page(profissionais.stream().filter(p -> narrows(idMunicipio, p.idMunicipio()) && narrows(cnes, p.dto().getCnes())
                && narrows(ine, p.dto().getIne()) && matches(text, p.dto().getCns(), p.dto().getNome())).map(Located::dto), page, size);
    }

    public PageDTO<DimensaoSearchDto> findGruposCbo(String text, int page, int size) {
        return page(gruposCbo.stream().filter(g -> matches(text, g.getNuIdentificador(), g.getDescricao())), page, size);
    }

    public PageDTO<DimensaoProcedimentoSearchDTO> findProcedimentos(String text, int page, int size) {
        return page(procedimentos.stream().filter(p -> matches(text, p.getCogigo(), p.getDescricao())), page, size);
    }

    /** Values of a filter dimension (static ones by DimensaoEstaticaEnum name), or CID / CIAP codes; key case ignored. */
    public PageDTO<DimensaoSearchDto> findDimensao(String dimensao, String text, int page, int size) {
        return page(dimensoes.getOrDefault(key(dimensao), List.of()).stream()
                .filter(d -> matches(text, d.getNuIdentificador(), d.getDescricao())), page, size);
    }

    public PageDTO<DimensaoInFactSearchDto> findDimensaoInFact(String dimensao, String text, int page, int size) {
        return page(dimensoesInFact.getOrDefault(key(dimensao), List.of()).stream().filter(d -> matches(text, d.getDescricao())), page, size);
    }

    public PageDTO<ImunobiologicoSearchDTO> findImunobiologicos(String text, int page, int size) {
        return page(imunobiologicos.stream().filter(i -> matches(text, i.getNome())), page, size);
    }

    /** Strategies, of the immunobiological with that id when one is given. */
    public PageDTO<EstrategiaSearchDTO> findEstrategias(String text, String imunobiologico, int page, int size) {
        return page(estrategias.stream().filter(e -> narrows(imunobiologico, e.imunobiologico()) && matches(text, e.dto().getNome()))
                .map(Estrategia::dto).distinct(), page, size);
    }

    /** Doses, of the immunobiological and strategy with those ids when given. */
    public PageDTO<DoseSearchDTO> findDoses(String text, String imunobiologico, String estrategia, int page, int size) {
        return page(doses.stream().filter(d -> narrows(imunobiologico, d.imunobiologico()) && narrows(estrategia, d.estrategia())
                && matches(text, d.dto().getNome())).map(Dose::dto).distinct(), page, size);
    }

    // ---- Report files

    /**
     * Makes the file of a request at once (the request's lines: one PDF line or CSV line each) and keeps it 7 days. Its
     * status says when the report's data (production or consolidated) is being processed or was never processed.
     */
    public synchronized ArquivoTemporarioDto solicitarArquivo(ArquivoTemporarioIdentificadorEnum identificador, ArquivoTemporarioFormatoEnum formato,
            List<String> linhas) {
        byte[] conteudo = formato == ArquivoTemporarioFormatoEnum.PDF ? pdf(linhas)
                : String.join("\n", linhas).getBytes(StandardCharsets.UTF_8);
        ArquivoTemporarioDto dto = new ArquivoTemporarioDto(proximoIdArquivo++, Instant.now(), status(identificador), formato, identificador);
        arquivos.put(dto.getId(), new Arquivo(dto, conteudo));
        return dto;
    }

    /** The kept files of a report, newest first. */
    public synchronized List<ArquivoTemporarioDto> listarArquivos(ArquivoTemporarioIdentificadorEnum identificador) {
        descartarVencidos();
        return arquivos.values().stream().map(Arquivo::dto).filter(dto -> dto.getIdentificador() == identificador)
                .sorted(Comparator.comparing(ArquivoTemporarioDto::getDataInicioGerado).thenComparing(ArquivoTemporarioDto::getId).reversed())
                .collect(Collectors.toList());
    }

    /** The content of a kept file (PDF, or CSV text in UTF-8); null when there is no such file (any more). */
    public synchronized byte[] conteudoArquivo(Long id) {
        descartarVencidos();
        Arquivo arquivo = arquivos.get(id);
        return arquivo == null ? null : arquivo.conteudo().clone();
    }

    /** A PDF with one line of text per given line. */
    public ReportPdf gerarPdf(List<String> linhas) {
        return new ReportPdf(pdf(linhas));
    }

    /** Files of the territory report and of the consolidated PainelFichasQuadroTypes follow the consolidated step. */
    private ArquivoTemporarioStatusEnum status(ArquivoTemporarioIdentificadorEnum identificador) {
        boolean consolidado = Stream.of(PainelFichasQuadroTypes.values()).noneMatch(t -> t.getArquivoIdentificador() == identificador && !t.isConsolidado());
        if (flowMonitoring != null && flowMonitoring.getStatuSteps().get(consolidado ? CONSOLIDADOS_FCI_FCD : PRODUCAO).getFinishTime() == null) {
            return ArquivoTemporarioStatusEnum.ERRO_RELATORIO_EM_PROCESSAMENTO;
        }
        return (consolidado ? dataProcessamentoConsolidados : dataProcessamentoProducao) == null
                ? ArquivoTemporarioStatusEnum.ERRO_RELATORIO_NAO_PROCESSADO : ArquivoTemporarioStatusEnum.PRONTO;
    }

    private void descartarVencidos() {
        Instant limite = Instant.now().minus(KEEP_FILES);
        arquivos.values().removeIf(a -> a.dto().getDataInicioGerado().isBefore(limite));
    }

    // ---- Processing

    /** The last run's dates (a new DTO each call). */
    public synchronized DadosProcessamentoRelatorioDTO getDadosProcessamento() {
        DadosProcessamentoRelatorioDTO dto = new DadosProcessamentoRelatorioDTO();
        dto.setDataInicioProcessamento(dataInicioProcessamento);
        dto.setDataProcessamentoConclusao(dataProcessamentoConclusao);
        dto.setDataProcessamentoProducao(dataProcessamentoProducao);
        dto.setDataProcessamentoConsolidados(dataProcessamentoConsolidados);
        dto.setDataMarcaProcessamento(dataMarcaProcessamento);
        dto.setNomeEtapaInterrompida(nomeEtapaInterrompida);
        return dto;
    }

    /** A snapshot of the running process's steps, or null when no run goes on. */
    public synchronized FlowMonitoring getFlowMonitoring() {
        return flowMonitoring == null ? null : new FlowMonitoring(flowMonitoring);
    }

    /**
     * Starts a run on a background thread, unless one goes on: the production records, then the consolidated ones,
     * a page of records at a time, about {@value #RUN_MILLIS} ms in all. Clears the last run's dates and the mark.
     */
    public synchronized void processar() {
        if (flowMonitoring != null) {
            return;
        }
        List<PainelFichasQuadroTypes> producao = registros.stream().filter(f -> !f.isConsolidado()).collect(Collectors.toList());
        List<PainelFichasQuadroTypes> consolidados = registros.stream().filter(PainelFichasQuadroTypes::isConsolidado).collect(Collectors.toList());
        long paginasProducao = paginas(producao.size());
        long paginasConsolidados = paginas(consolidados.size());
        flowMonitoring = new FlowMonitoring();
        addStep(ROOT, "Processamento", paginasProducao + paginasConsolidados);
        addStep(PRODUCAO, "ETL do LEDI AB (Rel. Produção)", paginasProducao);
        addStep(CONSOLIDADOS, "Processamento dos dados consolidados", paginasConsolidados);
        addStep(CONSOLIDADOS_FCI_FCD, "Consolidados FCI e Fámilias do FCD (Rel. Consolidados)", paginasConsolidados);
        dataInicioProcessamento = new Date();
        dataProcessamentoConclusao = null;
        dataProcessamentoProducao = null;
        dataProcessamentoConsolidados = null;
        dataMarcaProcessamento = null;
        nomeEtapaInterrompida = null;
        long pausa = RUN_MILLIS / Math.max(1, paginasProducao + paginasConsolidados);
        Thread thread = new Thread(() -> run(producao, consolidados, pausa), "report-processing");
        thread.setDaemon(true);
        thread.start();
    }

    /** Marks the reports for reprocessing now; unless a run goes on (which it leaves to end), clears the processed dates. */
    public synchronized void marcarReprocessamento() {
        if (flowMonitoring == null) {
            dataInicioProcessamento = null;
            dataProcessamentoConclusao = null;
            dataProcessamentoProducao = null;
            dataProcessamentoConsolidados = null;
            nomeEtapaInterrompida = null;
        }
        dataMarcaProcessamento = new Date();
    }

    private void run(List<PainelFichasQuadroTypes> producao, List<PainelFichasQuadroTypes> consolidados, long pausa) {
        String etapa = PRODUCAO;
        try {
            processarEtapa(PRODUCAO, producao, pausa);
            synchronized (this) {
                dataProcessamentoProducao = new Date();
            }
            etapa = CONSOLIDADOS_FCI_FCD;
            processarEtapa(CONSOLIDADOS_FCI_FCD, consolidados, pausa);
            synchronized (this) {
                dataProcessamentoConsolidados = new Date();
                dataProcessamentoConclusao = new Date();
                flowMonitoring = null;
            }
        } catch (InterruptedException e) {
            synchronized (this) {
                nomeEtapaInterrompida = flowMonitoring.getStatuSteps().get(etapa).getName();
                flowMonitoring = null;
            }
        }
    }

    /** Goes over the records a page at a time, counting each page on the step and its ancestors. */
    private void processarEtapa(String path, List<PainelFichasQuadroTypes> registrosEtapa, long pausa) throws InterruptedException {
        synchronized (this) {
            long agora = System.currentTimeMillis();
            for (String p = path; p != null; p = parent(p)) {
                StatusStep step = flowMonitoring.getStatuSteps().get(p);
                if (step.getStartTime() == null) {
                    step.setStartTime(agora);
                }
            }
        }
        for (int inicio = 0; inicio < registrosEtapa.size(); inicio += ROWS_PER_PAGE) {
            Thread.sleep(pausa);
            synchronized (this) {
                long agora = System.currentTimeMillis();
                for (String p = path; p != null; p = parent(p)) {
                    StatusStep step = flowMonitoring.getStatuSteps().get(p);
                    step.setCurrentPage(step.getCurrentPage() + 1);
                    step.setTempoTotalEstimado((agora - step.getStartTime()) * (step.getTotalPage() - step.getCurrentPage()) / step.getCurrentPage());
                }
            }
        }
        synchronized (this) {
            long agora = System.currentTimeMillis();
            for (String p = path; p != null; p = parent(p)) {
                StatusStep step = flowMonitoring.getStatuSteps().get(p);
                if (step.getCurrentPage() >= step.getTotalPage()) {
                    step.setFinishTime(agora);
                }
            }
        }
    }

    private void addStep(String path, String name, long totalPages) {
        StatusStep step = new StatusStep(name);
        step.setCurrentPage(0L);
        step.setTotalPage(totalPages);
        flowMonitoring.getStatuSteps().put(path, step);
    }

    private static String parent(String path) {
        int i = path.lastIndexOf(':');
        return i < 0 ? null : path.substring(0, i);
    }

    private static long paginas(int registros) {
        return (registros + ROWS_PER_PAGE - 1) / ROWS_PER_PAGE;
    }

    // ---- Print settings

    /** The print settings by PainelFichasQuadroTypes id (copies). */
    public synchronized Map<Integer, QuadroMesesFatorDTO> getQuadrosMesesFator() {
        Map<Integer, QuadroMesesFatorDTO> copia = new LinkedHashMap<>();
        quadrosMesesFator.forEach((id, dto) -> copia.put(id, new QuadroMesesFatorDTO(dto)));
        return copia;
    }

    /** Takes the groups, months and factor of each given report; the control flags stay. */
    public synchronized void updateQuadrosMesesFator(Map<Integer, QuadroMesesFatorDTO> novos) {
        novos.forEach((id, novo) -> {
            QuadroMesesFatorDTO atual = quadrosMesesFator.get(id);
            if (atual == null || novo.getMeses() == null || novo.getNumeroQuadros() == null || novo.getFator() == null) {
                throw new IllegalArgumentException("Invalid print settings for report " + id);
            }
            atual.setNumeroQuadros(novo.getNumeroQuadros());
            atual.setMeses(novo.getMeses());
            atual.setFator(novo.getFator());
        });
    }

    // ---- Helpers

    private static Map<String, List<Map<String, String>>> read(Path file) {
        Map<String, List<Map<String, String>>> sections = new HashMap<>();
        List<Map<String, String>> rows = null;
        String[] header = null;
        try {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    rows = new ArrayList<>();
                    sections.put(line.substring(1, line.length() - 1), rows);
                    header = null;
                } else if (rows == null) {
                    throw new IllegalArgumentException(file + ": row outside a section: " + line);
                } else if (header == null) {
                    header = line.split("\t");
                } else {
                    String[] cells = line.split("\t", -1);
                    if (cells.length != header.length) {
                        throw new IllegalArgumentException(file + ": expected " + header.length + " cells: " + line);
                    }
                    Map<String, String> row = new HashMap<>();
                    for (int i = 0; i < cells.length; i++) {
                        row.put(header[i], cells[i].isBlank() ? null : cells[i].trim());
                    }
                    rows.add(row);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return sections;
    }

    private static <T> List<T> rows(Map<String, List<Map<String, String>>> data, String section, Function<Map<String, String>, T> toRow) {
        return data.getOrDefault(section, List.of()).stream().map(toRow).collect(Collectors.toList());
    }

    private static Long id(String value) {
        return value == null ? null : Long.valueOf(value);
    }

    private static Date date(String value) {
        return value == null ? null : Date.from(LocalDateTime.parse(value).atZone(ZoneId.systemDefault()).toInstant());
    }

    private static String key(String dimensao) {
        return dimensao == null ? "" : dimensao.trim().toUpperCase(Locale.ROOT);
    }

    private static boolean matches(String text, String... fields) {
        if (text == null || text.isBlank()) {
            return true;
        }
        String wanted = text.trim().toLowerCase(Locale.ROOT);
        return Stream.of(fields).anyMatch(f -> f != null && f.toLowerCase(Locale.ROOT).contains(wanted));
    }

    private static boolean narrows(Object wanted, Object value) {
        return wanted == null || wanted.toString().isBlank() || wanted.equals(value);
    }

    /** One page of the found rows (size 0 or less: all of them) and their count. */
    private static <T> PageDTO<T> page(Stream<T> found, int page, int size) {
        List<T> all = found.collect(Collectors.toList());
        int from = size <= 0 ? 0 : Math.min(all.size(), Math.max(0, page) * size);
        int to = size <= 0 ? all.size() : Math.min(all.size(), from + size);
        return new PageDTO<>(new ArrayList<>(all.subList(from, to)), all.size());
    }

    private static byte[] pdf(List<String> linhas) {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            PDPageContentStream content = null;
            float y = 0;
            for (String linha : linhas.isEmpty() ? List.of("") : linhas) {
                if (content == null || y < MARGIN) {
                    if (content != null) {
                        content.close();
                    }
                    PDPage page = new PDPage(PDRectangle.A4);
                    document.addPage(page);
                    content = new PDPageContentStream(document, page);
                    content.setFont(font, FONT_SIZE);
                    y = page.getMediaBox().getHeight() - MARGIN;
                }
                content.beginText();
                content.newLineAtOffset(MARGIN, y);
                content.showText(encodable(font, linha));
                content.endText();
                y -= LEADING;
            }
            content.close();
            document.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The line with each character the font cannot encode replaced by "?". */
    private static String encodable(PDType1Font font, String linha) {
        StringBuilder result = new StringBuilder();
        (linha == null ? "" : linha).codePoints().forEach(c -> {
            String s = new String(Character.toChars(c));
            try {
                font.encode(s);
                result.append(s);
            } catch (IOException | IllegalArgumentException e) {
                result.append('?');
            }
        });
        return result.toString();
    }
}
