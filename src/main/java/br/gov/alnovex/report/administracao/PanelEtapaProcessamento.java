/*
 * Builds a collapsible accordion panel showing a report processing run: a summary row for the main
 * process and, when expanded, one indented row per processing step.
 * updateProcessoStateEtapaPaginas drives it. With FlowMonitoring data, it creates a row for each
 * new step path key, pushes the data to every row through UpdatePanelEtapaProcessamento, and
 * reapplies the current open or closed state. With only the DTO, it shows a completion or
 * interruption summary and hides the toggle arrow. pathEtapaPaginaPanels is the shared state: the
 * main row is always its first entry, and close() drops every step row, so the next update
 * rebuilds them.
 */
package br.gov.alnovex.report.administracao;

import br.gov.braretro.common.enums.style.EsusImage;
import br.gov.braretro.view.impl.enums.style.EsusFonte;
import br.gov.braretro.view.impl.widget.frame.css.CssHorizontalLine;
import br.gov.braretro.view.impl.widget.progressbar.PeProgressBar;
import br.gov.alnovex.report.common.api.processamento.DadosProcessamentoRelatorioDTO;
import br.gov.alnovex.report.common.api.processamento.FlowMonitoring;
import br.gov.alnovex.report.common.api.processamento.ReportTimeFormatter;
import br.gov.bradebex.esus.fonte.Fonte;

import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeComposite;
import com.performer.faces.PeImage;
import com.performer.faces.PeLabel;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;
import com.performer.faces.structs.PeVisibility;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class PanelEtapaProcessamento extends PeVerticalPanel {

	/**
	 * Skin names for the outer border. init starts with the closed one, and open() and close()
	 * swap between the two.
	 */
	private static final String RELATORIO_ACCORDION_BORDER_OPENED = "relatorio_accordion_opened";
	private static final String RELATORIO_ACCORDION_BORDER_CLOSED = "relatorio_accordion_closed";

	/**
	 * Holds which arrow image is shown and also serves as the accordion state: ARROW_REPORT_UP
	 * means open and ARROW_REPORT_DOWN means closed. open(), close(), the click handler and the
	 * update method all read or write it.
	 */
	private EsusImage statusArrowProcessoPrincipal;
	private PeImage imgSeta;
	private CssHorizontalLine linhaHorizontal;
	/**
	 * Holds the column header and the step rows, and is excluded from layout while the accordion
	 * is closed.
	 */
	private PeVerticalPanel pnlSteps;

	/**
	 * Contract shared by the main row and every step row, so the outer panel can refresh them in
	 * one loop and find them by path key.
	 */
	public interface UpdatePanelEtapaProcessamento {
		void update(final DadosProcessamentoRelatorioDTO dadosProcessamentoRelatorioDTO, final FlowMonitoring flowMonitoring);

		String getPathProcess();
	}

	/**
	 * Rows in update order, with the main row first. New step rows are appended, and close()
	 * resets the list to the main row alone.
	 */
	private List<UpdatePanelEtapaProcessamento> pathEtapaPaginaPanels = new LinkedList<>();
	private EtapaProcessamentoPrincipal pnlEtapaProcessamentoPrincipal;

	public PanelEtapaProcessamento() {
		init();
	}

	private void init() {
		setSkinFromCss(RELATORIO_ACCORDION_BORDER_CLOSED);

		// Painel principal do accordion
		final PeHorizontalPanel pnlPrincipal = new PeHorizontalPanel();
		final PeHorizontalData data = new PeHorizontalData();
		data.marginTop = 20;
		data.marginBottom = 20;
		data.marginRight = 20;
		data.grabWidth = 1.0;
		data.horizontalAlignment = PeHorizontalAlignment.FILL;
		{
			// The main row uses the fixed path key "1", which the update loop skips when creating
			// step rows.
			pnlEtapaProcessamentoPrincipal = new EtapaProcessamentoPrincipal("1");
			pnlPrincipal.add(pnlEtapaProcessamentoPrincipal, data);
			pathEtapaPaginaPanels.add(pnlEtapaProcessamentoPrincipal);
		}

		// Imagem de seta
		{
			final int state = PeImage.ImageState.NORMAL;
			final PeImage.Attributes attrs = new PeImage.Attributes();
			statusArrowProcessoPrincipal = EsusImage.ARROW_REPORT_DOWN;
			attrs.setImage(statusArrowProcessoPrincipal.getPath());
			attrs.setImageState(state);

			// The handler is referenced by its name as a string, pointing to slotOnClickToggle
			// below.
			attrs.addEventListener(PeComposite.CLICK, new PeDelegate(this, "slotOnClickToggle"));

			imgSeta = new PeImage(attrs);
			final PeHorizontalData layoutData = new PeHorizontalData(PeHorizontalAlignment.RIGHT, PeVerticalAlignment.MIDDLE);
			layoutData.marginRight = 15;
			pnlPrincipal.add(imgSeta, layoutData);
		}
		PeVerticalData layoutData = new PeVerticalData();
		layoutData.horizontalAlignment = PeHorizontalAlignment.FILL;
		layoutData.marginRight = 2;
		add(pnlPrincipal, layoutData);

		// Linha horizontal ao abrir o painel
		linhaHorizontal = new CssHorizontalLine();
		linhaHorizontal.setVisibility(PeVisibility.EXCLUDED);
		add(linhaHorizontal, new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL));

		// Painel principal das Etapas
		final PeVerticalPanel.Attributes vertAttrs = new PeVerticalPanel.Attributes();
		vertAttrs.setBorderWidth(1);
		pnlSteps = new PeVerticalPanel(vertAttrs);
		{
			// Cabeçalho das etapas
			final PeHorizontalPanel pnlCabecalho = new PeHorizontalPanel();
			layoutData = new PeVerticalData();
			layoutData.marginBottom = 5;
			layoutData.grabWidth = 1.0;
			layoutData.horizontalAlignment = PeHorizontalAlignment.FILL;
			pnlSteps.add(pnlCabecalho, layoutData);
			{
				final PeLabel lblProcesso = new PeLabel("Processo");
				lblProcesso.setFont(Fonte.LATO_BOLD_12_454545);
				PeHorizontalData horizontalData = new PeHorizontalData();
				horizontalData.grabWidth = 1.0;
				pnlCabecalho.add(lblProcesso, horizontalData);

				final PeLabel lblIniciadoEm = new PeLabel("Iniciado em");
				lblIniciadoEm.setFont(Fonte.LATO_BOLD_12_454545);
				horizontalData = new PeHorizontalData();
				// The widths 125, 122 and 70 match the step-row columns in EtapaPaginaPanel, so
				// header and step values line up.
				horizontalData.width = 125;
				pnlCabecalho.add(lblIniciadoEm, horizontalData);

				final PeLabel lblSituacao = new PeLabel("Situa\u00e7\u00e3o");
				lblSituacao.setFont(Fonte.LATO_BOLD_12_454545);
				horizontalData = new PeHorizontalData();
				horizontalData.horizontalAlignment = PeHorizontalAlignment.FILL;
				horizontalData.width = 122;
				pnlCabecalho.add(lblSituacao, horizontalData);

				final PeLabel lblTempo = new PeLabel("Tempo");
				lblTempo.setFont(Fonte.LATO_BOLD_12_454545);
				horizontalData = new PeHorizontalData();
				horizontalData.horizontalAlignment = PeHorizontalAlignment.RIGHT;
				horizontalData.width = 70;
				pnlCabecalho.add(lblTempo, horizontalData);
			}
		}
		// Starts hidden; only open() makes it visible.
		pnlSteps.setVisibility(PeVisibility.EXCLUDED);
		layoutData = new PeVerticalData();
		layoutData.verticalAlignment = PeVerticalAlignment.FILL;
		layoutData.horizontalAlignment = PeHorizontalAlignment.FILL;
		layoutData.grabHeight = 1.0;
		layoutData.grabWidth = 1.0;
		layoutData.marginBottom = 15;
		layoutData.marginRight = 15;
		layoutData.marginLeft = 15;
		layoutData.marginTop = 15;
		add(pnlSteps, layoutData);
	}

	/**
	 * When the accordion is closed, step rows are created and updated, then removed again by
	 * close() at the end of this call. They stay on screen only while the panel is open. If both
	 * arguments are null, nothing changes.
	 */
	public void updateProcessoStateEtapaPaginas(final DadosProcessamentoRelatorioDTO dadosProcessamentoRelatorioDTO, final FlowMonitoring flowMonitoring) {
		if (flowMonitoring != null) {
			for (final Map.Entry<String, FlowMonitoring.StatusStep> entry : flowMonitoring.getStatuSteps().entrySet()) {
				final String pathKey = entry.getKey();
				// "1" is the main row's key. That row already exists from init and is refreshed in
				// the loop below.
				if ("1".equals(pathKey)) {
					continue;
				}
				final FlowMonitoring.StatusStep value = entry.getValue();
				// Only unknown keys get a new row, so repeated updates with the same keys reuse
				// rows. New rows appear in the order their keys are first met while iterating the
				// map.
				UpdatePanelEtapaProcessamento etapaPaginaPanel = findPanelEtapaProcessamentoByPath(pathKey);
				if (etapaPaginaPanel == null) {
					etapaPaginaPanel = new EtapaPaginaPanel(pathKey, value.getName());

					final PeVerticalData data = new PeVerticalData();
					data.grabWidth = 1.0;
					data.marginTop = 5;
					data.marginBottom = 5;
					data.horizontalAlignment = PeHorizontalAlignment.FILL;
					// The cast holds because EtapaPaginaPanel is the only implementation created
					// in this branch.
					pnlSteps.add((EtapaPaginaPanel) etapaPaginaPanel, data);
					pathEtapaPaginaPanels.add(etapaPaginaPanel);
				}
			}
			// Every row, including the main one, reads its own step from flowMonitoring by its
			// path key.
			for (final UpdatePanelEtapaProcessamento updatePanelEtapaProcessamento : pathEtapaPaginaPanels) {
				updatePanelEtapaProcessamento.update(dadosProcessamentoRelatorioDTO, flowMonitoring);
			}
			imgSeta.setVisibility(PeVisibility.VISIBLE);
			// Reapplies the current state rather than changing it. An open panel stays open and
			// shows the new rows; a closed one runs close(), which removes the rows just added.
			if (statusArrowProcessoPrincipal == EsusImage.ARROW_REPORT_UP) {
				open();
			} else {
				close();
			}
		} else if (dadosProcessamentoRelatorioDTO != null) {
			// Only the main row is refreshed. Because flowMonitoring is null here, that row falls
			// through to its DTO summary.
			pnlEtapaProcessamentoPrincipal.update(dadosProcessamentoRelatorioDTO, flowMonitoring);
			pnlSteps.setVisibility(PeVisibility.EXCLUDED);
			imgSeta.setVisibility(PeVisibility.EXCLUDED);
			close();
		}
	}

	/**
	 * Linear search by exact key match that returns null when no row has the key. The caller
	 * treats null as a cue to create the row.
	 */
	private UpdatePanelEtapaProcessamento findPanelEtapaProcessamentoByPath(final String path) {
		for (final UpdatePanelEtapaProcessamento updatePanelEtapaProcessamento : pathEtapaPaginaPanels) {
			if (updatePanelEtapaProcessamento.getPathProcess().equals(path)) {
				return updatePanelEtapaProcessamento;
			}
		}
		return null;
	}

	/**
	 * Reads the state from the arrow: down means closed, so the click opens the panel; otherwise
	 * it closes it.
	 */
	protected void slotOnClickToggle(final PeEventObject event) {
		if (statusArrowProcessoPrincipal == EsusImage.ARROW_REPORT_DOWN) {
			open();
		} else {
			close();
		}
	}

	/**
	 * Shows the steps container with whatever rows it currently holds. After a close, it holds
	 * only the header until the next update adds step rows again.
	 */
	public void open() {
		pnlSteps.setVisibility(PeVisibility.VISIBLE);
		statusArrowProcessoPrincipal = EsusImage.ARROW_REPORT_UP;
		imgSeta.setImage(statusArrowProcessoPrincipal.getPath());
		linhaHorizontal.setVisibility(PeVisibility.VISIBLE);
		setSkinFromCss(RELATORIO_ACCORDION_BORDER_OPENED);
	}

	/**
	 * Besides hiding the container, detaches each step row from its parent and empties the list
	 * except for the main row. The next update then builds the step rows afresh.
	 */
	public void close() {
		pnlSteps.setVisibility(PeVisibility.EXCLUDED);
		statusArrowProcessoPrincipal = EsusImage.ARROW_REPORT_DOWN;
		imgSeta.setImage(statusArrowProcessoPrincipal.getPath());
		linhaHorizontal.setVisibility(PeVisibility.EXCLUDED);
		setSkinFromCss(RELATORIO_ACCORDION_BORDER_CLOSED);

		for (final UpdatePanelEtapaProcessamento updatePanelEtapaProcessamento : pathEtapaPaginaPanels) {
			if (updatePanelEtapaProcessamento instanceof EtapaPaginaPanel) {
				((EtapaPaginaPanel) updatePanelEtapaProcessamento).deleteFromParent();
			}
		}
		pathEtapaPaginaPanels.clear();
		pathEtapaPaginaPanels.add(pnlEtapaProcessamentoPrincipal);
	}

	/**
	 * Main summary row with two modes. It shows live progress when flowMonitoring has an entry for
	 * its key; otherwise it shows a completion or interruption text from the DTO. The progress bar
	 * and the status label swap places between modes.
	 */
	public class EtapaProcessamentoPrincipal extends PeVerticalPanel implements UpdatePanelEtapaProcessamento {
		/**
		 * Widgets are created once in init and rewritten by each update.
		 */
		PeProgressBar progressBarPaginas = null;
		PeLabel lblStatusProcessamentoConcluido = null;
		PeLabel lblStatusPaginas = null;
		PeLabel lblTempoIniciado = null;
		PeLabel lblTempo = null;

		private String pathKey;

		public EtapaProcessamentoPrincipal(final String pathKey) {
			this.pathKey = pathKey;
			init();
		}

		@Override
		public String getPathProcess() {
			return pathKey;
		}

		private void init() {
			final PeHorizontalPanel pnlCabecalho = new PeHorizontalPanel();
			{
				PeLabel lblProcesso = new PeLabel("Processamento");
				lblProcesso.setFont(Fonte.LATO_BOLD_12_454545);
				PeHorizontalData horizontalData = new PeHorizontalData();
				horizontalData.marginLeft = 15;
				horizontalData.grabWidth = 1.0;
				pnlCabecalho.add(lblProcesso, horizontalData);

				final PeLabel lblIniciadoEm = new PeLabel("Iniciado em");
				lblIniciadoEm.setFont(Fonte.LATO_BOLD_12_454545);
				horizontalData = new PeHorizontalData();
				horizontalData.width = 125;
				pnlCabecalho.add(lblIniciadoEm, horizontalData);

				final PeLabel lblSituacao = new PeLabel("Situa\u00e7\u00e3o");
				lblSituacao.setFont(Fonte.LATO_BOLD_12_454545);
				horizontalData = new PeHorizontalData();
				horizontalData.horizontalAlignment = PeHorizontalAlignment.FILL;
				horizontalData.width = 95;
				pnlCabecalho.add(lblSituacao, horizontalData);

				final PeLabel lblTempo = new PeLabel("Tempo");
				lblTempo.setFont(Fonte.LATO_BOLD_12_454545);
				horizontalData = new PeHorizontalData();
				horizontalData.horizontalAlignment = PeHorizontalAlignment.RIGHT;
				horizontalData.width = 70;
				pnlCabecalho.add(lblTempo, horizontalData);

				PeVerticalData layoutData = new PeVerticalData();
				layoutData.grabWidth = 1.0;
				layoutData.horizontalAlignment = PeHorizontalAlignment.FILL;
				add(pnlCabecalho, layoutData);
			}

			final PeHorizontalPanel pnlDados = new PeHorizontalPanel();
			{
				{
					PeHorizontalData horizontalData = new PeHorizontalData();
					horizontalData.verticalAlignment = PeVerticalAlignment.BOTTOM;
					horizontalData.marginLeft = 15;
					horizontalData.grabWidth = 1.0;
					// Progress bar 330 wide and 7 high. It shares the row with the status label,
					// and only one of the two is visible at a time.
					progressBarPaginas = new PeProgressBar(330, 7);
					pnlDados.add(progressBarPaginas, horizontalData);
				}
				{
					PeHorizontalData horizontalData = new PeHorizontalData();
					horizontalData.verticalAlignment = PeVerticalAlignment.BOTTOM;
					horizontalData.marginLeft = 15;
					horizontalData.grabWidth = 1.0;
					// Hidden until the DTO mode shows it in place of the progress bar.
					lblStatusProcessamentoConcluido = new PeLabel("", EsusFonte.LATO_12_333333);
					pnlDados.add(lblStatusProcessamentoConcluido, horizontalData);
					lblStatusProcessamentoConcluido.setVisibility(PeVisibility.EXCLUDED);
				}
				{
					PeHorizontalData horizontalData = new PeHorizontalData();
					horizontalData.width = 125;
					lblTempoIniciado = new PeLabel("", EsusFonte.LATO_12_333333);
					pnlDados.add(lblTempoIniciado, horizontalData);
				}
				{
					PeHorizontalData horizontalData = new PeHorizontalData();
					horizontalData.horizontalAlignment = PeHorizontalAlignment.FILL;
					horizontalData.width = 95;
					lblStatusPaginas = new PeLabel("", EsusFonte.LATO_12_333333);
					pnlDados.add(lblStatusPaginas, horizontalData);
				}

				{
					PeHorizontalData horizontalData = new PeHorizontalData();
					horizontalData.horizontalAlignment = PeHorizontalAlignment.RIGHT;
					horizontalData.width = 70;
					lblTempo = new PeLabel("", EsusFonte.LATO_12_333333);
					pnlDados.add(lblTempo, horizontalData);
				}
			}

			PeVerticalData layoutData = new PeVerticalData();
			layoutData.horizontalAlignment = PeHorizontalAlignment.FILL;
			layoutData.marginTop = 5;
			layoutData.grabWidth = 1.0;
			add(pnlDados, layoutData);
		}

		@Override
		public void update(final DadosProcessamentoRelatorioDTO dadosProcessamentoRelatorioDTO, final FlowMonitoring flowMonitoring) {
			// Stays null when flowMonitoring is null or has no entry for this key, which selects
			// the DTO branch below.
			FlowMonitoring.StatusStep statusStep = null;
			if (flowMonitoring != null) {
				statusStep = flowMonitoring.getStatuSteps().get(pathKey);
			}
			if (statusStep != null) {
				progressBarPaginas.setVisibility(PeVisibility.VISIBLE);
				lblStatusProcessamentoConcluido.setVisibility(PeVisibility.EXCLUDED);

				progressBarPaginas.setPercent(0);
				if (statusStep.getStartTime() != null) {
					// Start time is epoch milliseconds, shown as day/month/year followed by "às"
					// and the 24-hour hour and minute.
					lblTempoIniciado.setText(String.format("%1$td/%1$tm/%1$tY \u00e0s %1$tH:%1$tM", new Date(statusStep.getStartTime())));
				} else {
					lblTempoIniciado.setText("");
				}
				// Missing page counts default to 1 of 1, so a step without paging shows 100%. For
				// example, 3 of 4 pages gives 75.0, shown as "3 / 4 (75%)." with the bar at 75. A
				// total of 0 is divided as 1, as in the step rows.
				final Long currentPage = ObjectUtils.defaultIfNull(statusStep.getCurrentPage(), 1l);
				final Long totalPaginas = ObjectUtils.defaultIfNull(statusStep.getTotalPage(), 1l);
				final Double percentPaginas = (new Double(currentPage) / (totalPaginas == 0 ? 1.0 : totalPaginas)) * 100.0;
				progressBarPaginas.setPercent(percentPaginas.intValue());

				// %,.0f rounds the label while intValue above truncates the bar. So 2 of 3 pages
				// gives 66.67, a bar at 66 and the label "2 / 3 (67%).".
				lblStatusPaginas.setText(String.format("%s / %s (%,.0f%%).", currentPage, totalPaginas, percentPaginas));

				if (statusStep.getStartTime() != null) {
					// Without a finish time, the elapsed time runs up to the current time and
					// grows with each update. For example, a start of 1000 and a finish of 61000
					// pass 60000 ms to the formatter.
					final Long finishTime = ObjectUtils.defaultIfNull(statusStep.getFinishTime(), System.currentTimeMillis());
					final Long time = finishTime - statusStep.getStartTime();
					lblTempo.setText(String.format("%s", ReportTimeFormatter.formatDescricaoTempo(time)));
				}

				// The finish time is checked first, so any step with one gets the blue finished
				// font. A step not yet started has its counters and time blanked. A running step
				// keeps the bar visible in the normal font.
				if (statusStep.getFinishTime() != null) {
					lblStatusPaginas.setFont(Fonte.LATO_12_4299FF);
				} else if (statusStep.getStartTime() == null) {
					lblStatusPaginas.setText("");
					lblTempo.setText("");
					lblStatusPaginas.setFont(Fonte.LATO_12);
				} else if (statusStep.getStartTime() != null) {
					progressBarPaginas.setVisibility(PeVisibility.VISIBLE);
					lblStatusPaginas.setFont(Fonte.LATO_12);
				}
			} else if (dadosProcessamentoRelatorioDTO != null) {
				progressBarPaginas.setVisibility(PeVisibility.EXCLUDED);
				lblStatusProcessamentoConcluido.setVisibility(PeVisibility.VISIBLE);
				final StringBuilder text = new StringBuilder();
				// A conclusion date means a finished run, and a start date alone means the run
				// stopped before finishing. With neither date, the text stays empty and the label
				// keeps its previous font.
				if (dadosProcessamentoRelatorioDTO.getDataProcessamentoConclusao() != null) {
					// Duration in milliseconds between the two dates. This branch also reads the
					// start date, so it expects one whenever a conclusion date is present.
					final Long tempoProcessamentoUltimoProcessamento = dadosProcessamentoRelatorioDTO.getDataProcessamentoConclusao().getTime() - dadosProcessamentoRelatorioDTO.getDataInicioProcessamento().getTime();
					text.append(String.format("Conclu\u00eddo em  %1$td/%1$tm/%1$tY \u00e0s %1$tH:%1$tM com dura\u00e7\u00e3o de %2$s", dadosProcessamentoRelatorioDTO.getDataProcessamentoConclusao(),
							ReportTimeFormatter.formatDescricaoTempo(tempoProcessamentoUltimoProcessamento)));
					lblStatusProcessamentoConcluido.setFont(EsusFonte.LABEL);
				} else if (dadosProcessamentoRelatorioDTO.getDataInicioProcessamento() != null) {
					// The text is HTML, hence the b tags and the setHtml call below. The step name
					// is added only when it is non-empty.
					text.append("<b>INTERROMPIDO</b> antes do t\u00e9rmino");
					if (StringUtils.isNotEmpty(dadosProcessamentoRelatorioDTO.getNomeEtapaInterrompida())) {
						text.append(String.format(" na etapa: \"<b>%s</b>\"", dadosProcessamentoRelatorioDTO.getNomeEtapaInterrompida()));
					}
					text.append("!");
					lblStatusProcessamentoConcluido.setFont(EsusFonte.LABEL_RED);
				}
				lblStatusProcessamentoConcluido.setHtml(text.toString());

				// Same date format as the live mode, but taken from the DTO's Date rather than
				// epoch milliseconds.
				if (dadosProcessamentoRelatorioDTO.getDataInicioProcessamento() != null) {
					lblTempoIniciado.setText(String.format("%1$td/%1$tm/%1$tY \u00e0s %1$tH:%1$tM", dadosProcessamentoRelatorioDTO.getDataInicioProcessamento()));
				} else {
					lblTempoIniciado.setText("");
				}
				// Page count and elapsed time belong to the live mode, so they are blanked in the
				// summary.
				lblTempo.setText("");
				lblStatusPaginas.setText("");
			}
		}
	}

	/**
	 * One indented step row: title and columns on one line, then a progress bar and an
	 * estimated-time label that show only while the step runs.
	 */
	public class EtapaPaginaPanel extends PeVerticalPanel implements UpdatePanelEtapaProcessamento {
		PeProgressBar progressBarPaginas = null;
		PeLabel lblStatusPaginas = null;
		PeLabel lblTempoIniciado = null;
		PeLabel lblTempo = null;
		PeLabel lblTempoRestanteEstimado = null;

		private String pathKey;
		/**
		 * Step name shown in the first column. It is fixed at creation, and later updates never
		 * change it.
		 */
		private String titulo;

		public EtapaPaginaPanel(final String path, final String titulo) {
			this.pathKey = path;
			this.titulo = titulo;
			init();
		}

		@Override
		public String getPathProcess() {
			return pathKey;
		}

		private void init() {
			// Recuo proporcional à profundidade da etapa no caminho
			final String[] paths = pathKey.split(":");
			// For example, a key "1:2" splits into 2 parts, giving depth 0 and no indent, while
			// "1:2:3" gives depth 1 and a margin of 20.
			final int depth = paths.length - 2;
			final int marginLeft = depth * 20;
			PeHorizontalPanel pnlLabels = null;
			{
				final PeVerticalData data = new PeVerticalData();
				data.horizontalAlignment = PeHorizontalAlignment.FILL;
				data.grabWidth = 1.0;
				data.marginLeft = marginLeft;
				pnlLabels = new PeHorizontalPanel();
				add(pnlLabels, data);
				{
					PeHorizontalData horizontalData = new PeHorizontalData();
					horizontalData.grabWidth = 1.0;
					pnlLabels.add((new PeLabel(titulo, EsusFonte.LATO_12_333333)), horizontalData);
				}
				{
					final PeHorizontalData horizontalData = new PeHorizontalData();
					horizontalData.width = 125;
					lblTempoIniciado = new PeLabel("", EsusFonte.LATO_12_333333);
					pnlLabels.add(lblTempoIniciado, horizontalData);
				}
				{
					final PeHorizontalData horizontalData = new PeHorizontalData();
					horizontalData.horizontalAlignment = PeHorizontalAlignment.FILL;
					// The widths 125, 122 and 70 match the header columns built in the outer init.
					horizontalData.width = 122;
					lblStatusPaginas = new PeLabel("", EsusFonte.LATO_12_333333);
					pnlLabels.add(lblStatusPaginas, horizontalData);
				}
				{
					final PeHorizontalData horizontalData = new PeHorizontalData();
					horizontalData.horizontalAlignment = PeHorizontalAlignment.RIGHT;
					horizontalData.width = 70;
					lblTempo = new PeLabel("", EsusFonte.LATO_12_333333);
					pnlLabels.add(lblTempo, horizontalData);
				}
			}

			{
				final PeVerticalData data = new PeVerticalData();
				data.verticalAlignment = PeVerticalAlignment.MIDDLE;
				data.horizontalAlignment = PeHorizontalAlignment.LEFT;
				data.marginLeft = marginLeft;
				// Indent plus width always totals 758, so the bar ends at the same point at every
				// depth. At depth 1, it starts at 20 and is 738 wide.
				progressBarPaginas = new PeProgressBar(758 - marginLeft, 4);
				add(progressBarPaginas, data);
				progressBarPaginas.setVisibility(PeVisibility.EXCLUDED);
			}
			{
				final PeVerticalData data = new PeVerticalData();
				data.verticalAlignment = PeVerticalAlignment.MIDDLE;
				data.horizontalAlignment = PeHorizontalAlignment.LEFT;
				data.marginLeft = marginLeft + 15;
				// Italic hint placed under the bar, indented 15 past the row. It stays hidden
				// until the step is running.
				lblTempoRestanteEstimado = new PeLabel("", Fonte.LATO_ITALIC_12_787878);
				add(lblTempoRestanteEstimado, data);
				lblTempoRestanteEstimado.setVisibility(PeVisibility.EXCLUDED);
			}
		}

		@Override
		public void update(final DadosProcessamentoRelatorioDTO dadosProcessamentoRelatorioDTO, final FlowMonitoring flowMonitoring) {

			if (flowMonitoring != null) {
				// Looks up this row's own step. Rows are created only for keys present in the map
				// at that time.
				final FlowMonitoring.StatusStep statusStep = flowMonitoring.getStatuSteps().get(pathKey);

				if (statusStep.getStartTime() != null) {
					lblTempoIniciado.setText(String.format("%1$td/%1$tm/%1$tY \u00e0s %1$tH:%1$tM", new Date(statusStep.getStartTime())));
				} else {
					lblTempoIniciado.setText("");
				}
				// Unlike the main row, missing counts default to 0, so 0 of 0 divides by 1 and
				// shows 0%.
				final Long currentPage = ObjectUtils.defaultIfNull(statusStep.getCurrentPage(), 0l);
				final Long totalPaginas = ObjectUtils.defaultIfNull(statusStep.getTotalPage(), 0l);

				// Scaled by 99.99 rather than 100, so an unfinished step's bar never reaches 100.
				// For example, 4 of 4 gives 99.99 and a bar at 99, though the rounded label reads
				// "(100%).". Only a finish time forces 100.0.
				Double percentPaginas = (new Double(currentPage) / new Double(totalPaginas == 0 ? 1.0 : totalPaginas)) * 99.99;
				if (statusStep.getFinishTime() != null) {
					percentPaginas = 100.0;
				}

				progressBarPaginas.setPercent(percentPaginas.intValue());

				lblStatusPaginas.setText(String.format("%s / %s (%,.0f%%).", currentPage, totalPaginas, percentPaginas));

				// The text is replaced only when an estimate exists and formats to non-null;
				// otherwise the label keeps its previous text.
				if (statusStep.getTempoTotalEstimado() != null) {
					final String tempoRestante = ReportTimeFormatter.formatDescricaoTempo(statusStep.getTempoTotalEstimado());
					if (tempoRestante != null) {
						lblTempoRestanteEstimado.setText(String.format("Tempo restante estimado: %s", tempoRestante));
					}
				}

				if (statusStep.getStartTime() != null) {
					// As in the main row, the elapsed time runs to the finish time, or to now
					// while the step runs, so each update refreshes it.
					final Long finishTime = ObjectUtils.defaultIfNull(statusStep.getFinishTime(), System.currentTimeMillis());
					final Long time = finishTime - statusStep.getStartTime();
					lblTempo.setText(String.format("%s", ReportTimeFormatter.formatDescricaoTempo(time)));
				}

				// A finished step hides the bar and the estimate and turns the count blue. A step
				// not yet started hides them and blanks its values. A running step shows both.
				if (statusStep.getFinishTime() != null) {
					progressBarPaginas.setVisibility(PeVisibility.EXCLUDED);
					lblTempoRestanteEstimado.setVisibility(PeVisibility.EXCLUDED);
					lblStatusPaginas.setFont(Fonte.LATO_12_4299FF);
				} else if (statusStep.getStartTime() == null) {
					progressBarPaginas.setVisibility(PeVisibility.EXCLUDED);
					lblTempoRestanteEstimado.setVisibility(PeVisibility.EXCLUDED);
					lblStatusPaginas.setText("");
					lblTempo.setText("");
					lblStatusPaginas.setFont(Fonte.LATO_12);
				} else if (statusStep.getStartTime() != null) {
					progressBarPaginas.setVisibility(PeVisibility.VISIBLE);
					lblTempoRestanteEstimado.setVisibility(PeVisibility.VISIBLE);
					lblStatusPaginas.setFont(Fonte.LATO_12);
				}
			}
		}
	}
}
