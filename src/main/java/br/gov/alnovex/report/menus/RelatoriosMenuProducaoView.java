package br.gov.alnovex.report.menus;

import com.triplice.seriet10.passiveview.View;

/** View of the production reports menu. */
public interface RelatoriosMenuProducaoView extends View {
}
