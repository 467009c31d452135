package br.gov.alnovex.report.administracao;

import br.ufsc.bridge.pec.backend.module.relatorio.model.QuadroMesesFatorDTO;

import com.triplice.seriet10.passiveview.View;
import com.triplice.seriet10.passiveview.action.YesNoAction;

import java.util.Map;

/** View of the print configuration. */
public interface ConfiguracaoImpressaoView extends View {

    /** The settings as typed, keyed by report id. */
    Map<Integer, QuadroMesesFatorDTO> fillOut();

    /** Asks whether to leave and lose the unsaved edits. */
    void askPerderInformacoesDigitadas(YesNoAction action);

}
