/*
 * Builds an informational notice telling the user that choosing a team also pulls in data from its
 * linked teams, so results may cover other teams. The single static factory wraps a message panel
 * in a vertical panel, centered horizontally, and returns a new panel on every call.
 */
package br.gov.alnovex.report.select;

import br.gov.braretro.view.impl.widget.info.MessagePanel;

import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

public class EquipesVinculadasPanelInfo {

	public static final String EQUIPES_VINCULADAS_INFO_MESSAGE = "Ao selecionar uma equipe, serão considerados os dados das equipes vinculadas.<br>" +
			"Portanto, o resultado pode contemplar informações relacionadas a outras equipes.";

	public static PeVerticalPanel createEquipesVinculadasPanelInfo() {

		MessagePanel messagePanel = new MessagePanel();
		messagePanel.setMessage(MessagePanel.TypeMessage.INFO, false, EQUIPES_VINCULADAS_INFO_MESSAGE);

		PeVerticalPanel panel = new PeVerticalPanel();
		PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.CENTER, PeVerticalAlignment.FILL);
		// Pushes the notice 30 units below whatever precedes it in the parent layout.
		data.marginTop = 30;
		panel.add(messagePanel, data);

		return panel;
	}
}
