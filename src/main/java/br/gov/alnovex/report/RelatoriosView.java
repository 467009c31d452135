package br.gov.alnovex.report;

import com.triplice.seriet10.passiveview.View;

/** View of the reports home. */
public interface RelatoriosView extends View {
}
