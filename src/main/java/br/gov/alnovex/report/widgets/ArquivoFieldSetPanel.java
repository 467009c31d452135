/*
 * A fieldset that lists report files requested in the last seven days and hides itself when there
 * are none. render places the inner ArquivoFlexList and starts the panel excluded. setFieldValue
 * shows the panel and passes the list on only when the list is not empty. The download handler
 * goes straight to the inner list.
 */
package br.gov.alnovex.report.widgets;

import br.gov.braretro.view.impl.utils.EsusViewUtils;
import br.gov.braretro.view.impl.widget.frame.FieldSetPanel;
import br.ufsc.bridge.pec.backend.integration.model.ArquivoTemporarioDto;

import com.performer.faces.panels.PeVerticalPanel;

import java.util.List;
import java.util.function.Consumer;

public class ArquivoFieldSetPanel extends FieldSetPanel {

    private ArquivoFlexList arquivoFlexList;

    public ArquivoFieldSetPanel() {
        super("Relat\u00f3rios em processamento/processados (7 dias)");
        initialize();
        render();
    }

    private void initialize() {
        arquivoFlexList = new ArquivoFlexList();
    }

    private void render() {
        PeVerticalPanel panel = new PeVerticalPanel();
        panel.add(arquivoFlexList, EsusViewUtils.horizontalFillVerticalData());
        setContent(panel);
        // Hidden until the first non-empty list arrives.
        exclude();
    }

    public void setFieldValue(List<ArquivoTemporarioDto> arquivoTemporarioDtoList) {
        // An empty list only hides the panel and does not update the inner list, so earlier rows
        // stay there. A null list throws NullPointerException.
        if (arquivoTemporarioDtoList.isEmpty()) {
            exclude();
        } else {
            show();
            arquivoFlexList.setFieldValue(arquivoTemporarioDtoList);
        }
    }

    public void setOnBaixarClickHandler(Consumer<ArquivoTemporarioDto> onBaixarClickHandler) {
        arquivoFlexList.setOnBaixarClickHandler(onBaixarClickHandler);
    }
}
