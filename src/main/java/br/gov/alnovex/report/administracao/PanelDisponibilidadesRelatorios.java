/*
 * Shows one status row for each of two report kinds, production and consolidated, stacked
 * vertically. Each row holds an icon, the kind's title and a status text. A caller pushes
 * processing state into the outer panel, which hands it to every row in the order the rows were
 * built. Each row decides whether its kind is finished, either from the flow-monitoring step map
 * or, when that is absent, from the processing dates in the DTO. It then swaps its text and icon
 * between "Em processamento" and "Disponíveis". Rows show the unfinished state from construction
 * until the first update.
 */
package br.gov.alnovex.report.administracao;

import br.gov.braretro.view.impl.enums.style.EsusFonte;
import br.gov.alnovex.report.common.api.enums.style.ReportImage;
import br.gov.alnovex.report.common.api.processamento.DadosProcessamentoRelatorioDTO;
import br.gov.alnovex.report.common.api.processamento.FlowMonitoring;
import br.gov.bradebex.esus.fonte.Fonte;

import com.performer.faces.PeImage;
import com.performer.faces.PeLabel;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

import java.util.ArrayList;
import java.util.List;

public class PanelDisponibilidadesRelatorios extends PeVerticalPanel {

	/**
	 * Rows are kept in insertion order: production first, then consolidated. This list is the only
	 * route by which updates reach a row, so a row added to the panel but not to this list would
	 * never refresh.
	 */
	private List<PnlStatusRelatorioProcessamento> pnlStatusRelatoriosProcessamento = new ArrayList<>();

	public PanelDisponibilidadesRelatorios() {
		init();
	}

	/**
	 * Each row gets its own layout-data object: left aligned, with 5 px above and below.
	 */
	private void init() {
		final PeVerticalData dataProducao = new PeVerticalData();
		dataProducao.horizontalAlignment = PeHorizontalAlignment.LEFT;
		dataProducao.marginTop = 5;
		dataProducao.marginBottom = 5;
		final PnlStatusRelatorioProcessamento pnlProducao = new PnlStatusRelatorioProcessamento(
				TipoRelatorio.PRODUCAO);
		add(pnlProducao, dataProducao);
		pnlStatusRelatoriosProcessamento.add(pnlProducao);

		final PeVerticalData dataConsolidados = new PeVerticalData();
		dataConsolidados.horizontalAlignment = PeHorizontalAlignment.LEFT;
		dataConsolidados.marginTop = 5;
		dataConsolidados.marginBottom = 5;
		final PnlStatusRelatorioProcessamento pnlConsolidados = new PnlStatusRelatorioProcessamento(
				TipoRelatorio.CONSOLIDADOS);
		add(pnlConsolidados, dataConsolidados);
		pnlStatusRelatoriosProcessamento.add(pnlConsolidados);

	}

	/**
	 * Either argument may be null. When both are null, every row falls back to the unfinished
	 * state.
	 */
	public void updateProcessoStateEtapaPaginas(
			DadosProcessamentoRelatorioDTO dadosProcessamentoRelatorioDTO,
			FlowMonitoring flowMonitoring) {
		for (PnlStatusRelatorioProcessamento pnlStatusRelatorioProcessamento : pnlStatusRelatoriosProcessamento) {
			pnlStatusRelatorioProcessamento.updateProcessoStateEtapaPaginas(
					dadosProcessamentoRelatorioDTO, flowMonitoring);
		}

	}

	/**
	 * Horizontal row of icon, bold kind title and status text for one report kind. Its look is
	 * driven entirely by updateProcessoStateEtapaPaginas.
	 */
	private static class PnlStatusRelatorioProcessamento extends
			PeHorizontalPanel {

		private static final ReportImage IMAGE_STATUS_FINALIZADO = ReportImage.CONCLUIDO;
		private static final ReportImage IMAGE_STATUS_EM_PROCESSAMENTO = ReportImage.EM_PROCESSAMENTO;
		private PeImage peImageStatus;
		private PeLabel lblTipoRelatorio;
		private PeLabel lblStatusProcessamento;
		private TipoRelatorio tipoRelatorio;

		/**
		 * The initial icon and text match the not-finished branch of the update, so a row looks
		 * the same before its first update as after an update that finds nothing finished.
		 */
		public PnlStatusRelatorioProcessamento(final TipoRelatorio tipoRelatorio) {
			this.tipoRelatorio = tipoRelatorio;
			final PeImage.Attributes attrs = new PeImage.Attributes();
			attrs.setImage(IMAGE_STATUS_EM_PROCESSAMENTO.getPath());
			attrs.setImageState(PeImage.ImageState.NORMAL);
			peImageStatus = new PeImage(attrs);
			final PeHorizontalData dataImage = new PeHorizontalData(
					PeHorizontalAlignment.LEFT, PeVerticalAlignment.MIDDLE);
			dataImage.marginLeft = 5;
			add(peImageStatus, dataImage);

			final PeHorizontalData dataTipoRelatorio = new PeHorizontalData();
			dataTipoRelatorio.horizontalAlignment = PeHorizontalAlignment.LEFT;
			dataTipoRelatorio.verticalAlignment = PeVerticalAlignment.MIDDLE;
			dataTipoRelatorio.marginLeft = 5;
			lblTipoRelatorio = new PeLabel(tipoRelatorio.getTitulo(),
					EsusFonte.LATO_BOLD_12_787878);
			add(lblTipoRelatorio, dataTipoRelatorio);

			final PeHorizontalData dataStatusProcessamento = new PeHorizontalData();
			dataStatusProcessamento.horizontalAlignment = PeHorizontalAlignment.LEFT;
			dataStatusProcessamento.verticalAlignment = PeVerticalAlignment.MIDDLE;
			dataStatusProcessamento.marginLeft = 5;
			lblStatusProcessamento = new PeLabel(" - Em processamento",
					Fonte.LATO_12_787878);
			add(lblStatusProcessamento, dataStatusProcessamento);

		}

		public void updateProcessoStateEtapaPaginas(
				DadosProcessamentoRelatorioDTO dadosProcessamentoRelatorioDTO,
				FlowMonitoring flowMonitoring) {

			// Stays false unless one of the sources below proves the kind finished.
			boolean concluido = false;
			// Flow monitoring takes precedence: when it is non-null, the DTO is ignored. For
			// example, a step with no finish time plus a DTO with a production date still yields
			// "Em processamento".
			if (flowMonitoring != null) {
				// The step is looked up by the kind's pathProcess string, so map keys must equal
				// that text exactly. A missing entry counts as not finished.
				FlowMonitoring.StatusStep statusStep = flowMonitoring.getStatuSteps().get(
						tipoRelatorio.getPathProcess());

				concluido = statusStep != null
						&& statusStep.getFinishTime() != null;

			} else if (dadosProcessamentoRelatorioDTO != null) {
				// There is no default branch, so a new kind added to the enum stays unfinished
				// here until it gets its own case.
				switch (tipoRelatorio) {
				case CONSOLIDADOS:
					concluido = dadosProcessamentoRelatorioDTO
							.getDataProcessamentoConsolidados() != null;
					break;
				case PRODUCAO:
					concluido = dadosProcessamentoRelatorioDTO
							.getDataProcessamentoProducao() != null;
					break;

				}

			}

			// Label text and icon are always changed together, so they cannot disagree.
			if (concluido) {
				lblStatusProcessamento.setText(" - Disponíveis");
				peImageStatus.setImage(IMAGE_STATUS_FINALIZADO.getPath());
			} else {
				lblStatusProcessamento.setText(" - Em processamento");
				peImageStatus
						.setImage(IMAGE_STATUS_EM_PROCESSAMENTO.getPath());
			}

		}

	}

	/**
	 * Each kind carries the title shown in its row and the process path used as the step-map key.
	 */
	private enum TipoRelatorio {
		PRODUCAO("Produção",
				"Processamento / ETL do LEDI AB (Rel. Produção)"), CONSOLIDADOS(
				"Consolidados",
				"Processamento / Processamento dos dados consolidados / Consolidados FCI e Fámilias do FCD (Rel. Consolidados)");

		

		private String titulo;
		private String pathProcess;
		
		/**
		 * @return the titulo
		 */
		public String getTitulo() {
			return titulo;
		}

		/**
		 * @return the pathProcess
		 */
		public String getPathProcess() {
			return pathProcess;
		}

		TipoRelatorio(final String titulo, final String pathProcess) {
			this.titulo = titulo;
			this.pathProcess = pathProcess;
		}

	}
}
