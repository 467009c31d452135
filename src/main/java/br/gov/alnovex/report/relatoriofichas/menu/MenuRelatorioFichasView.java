package br.gov.alnovex.report.relatoriofichas.menu;

import com.triplice.seriet10.passiveview.View;

/** Menu of the consolidated ficha reports. */
public interface MenuRelatorioFichasView extends View {
}
