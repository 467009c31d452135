package br.gov.alnovex.report.menus;

import com.triplice.seriet10.passiveview.View;

/** View of the consolidated reports menu. */
public interface RelatoriosMenuConsolidadoView extends View {
}
