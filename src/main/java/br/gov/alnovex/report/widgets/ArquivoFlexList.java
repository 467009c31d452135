/*
 * Table of generated report files, one row per ArquivoTemporarioDto, showing the request time and
 * a status description, with a download icon on each row. createRow builds new rows and updateRow
 * refreshes an existing row in place. Each icon holds its dto as user data and is enabled only
 * when the status is PRONTO. A click goes from the row's handler to onClickBaixarArquivo and then
 * to the handler given to setOnBaixarClickHandler. That handler must be set before any click, or a
 * NullPointerException follows.
 */
package br.gov.alnovex.report.widgets;

import br.gov.braretro.common.enums.style.EsusImage;
import br.gov.braretro.view.impl.widget.flexlist.FlexList;
import br.gov.braretro.view.impl.widget.flexlist.Row;
import br.ufsc.bridge.pec.backend.integration.model.ArquivoTemporarioDto;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioFormatoEnum;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioStatusEnum;

import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeImage;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.EnumMap;
import java.util.Map;
import java.util.function.Consumer;

public class ArquivoFlexList extends FlexList<Row, ArquivoTemporarioDto> {

    /**
     * The pattern is day/month/year with 24-hour time, in the JVM's default zone, so times show in
     * the server's zone.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter
        .ofPattern("dd/MM/yyyy HH:mm").withZone(ZoneId.systemDefault());
    /**
     * Status labels. A status missing from this map produces a null cell text.
     */
    private static final Map<ArquivoTemporarioStatusEnum, String> descricaoStatusArquivoMap = new EnumMap<>(ArquivoTemporarioStatusEnum.class);

    static {
        descricaoStatusArquivoMap.put(ArquivoTemporarioStatusEnum.EM_PROCESSAMENTO, "Em processamento");
        descricaoStatusArquivoMap.put(ArquivoTemporarioStatusEnum.ERRO, "Erro ao gerar relat\u00f3rio");
        descricaoStatusArquivoMap.put(ArquivoTemporarioStatusEnum.ERRO_RELATORIO_SEM_DADOS, "Dados insuficientes");
        descricaoStatusArquivoMap.put(ArquivoTemporarioStatusEnum.ERRO_RELATORIO_EM_PROCESSAMENTO, "Dados em processamento. Aguarde o t\u00e9rmino");
        descricaoStatusArquivoMap.put(ArquivoTemporarioStatusEnum.ERRO_RELATORIO_NAO_PROCESSADO, "N\u00e3o h\u00e1 dados processados");
        descricaoStatusArquivoMap.put(ArquivoTemporarioStatusEnum.PRONTO, "Pronto");
    }

    private Consumer<ArquivoTemporarioDto> onBaixarClickHandler;

    public ArquivoFlexList() {
        super(getDefaultAttributes());
        // This list only displays rows, so the FlexList's own button panel is hidden.
        hidePanelButtons();
    }

    @Override
    protected Row createRow(ArquivoTemporarioDto entry) {
        Row.Attributes attrs = new Row.Attributes();
        // The width 115 matches the header's 115 px first column. Text order sets the indexes 0
        // and 1 used in updateRow.
        attrs.addText(DATE_TIME_FORMATTER.format(entry.getDataInicioGerado()), 115);
        attrs.addText(descricaoStatusArquivoMap.get(entry.getStatus()), 400);

        attrs.setParentClass(getClass().getSimpleName());
        // The index is the current row count, so each new row gets the next position.
        attrs.setRowIndex(getRowSize());

        ArquivoRow row = new ArquivoRow(attrs);
        row.setValue(entry);
        // Rows route clicks back through this list, so a handler set after the rows were built
        // still applies.
        row.setOnBaixarClickHandler(this::onClickBaixarArquivo);
        return row;
    }

    @Override
    protected void updateRow(Row widget, ArquivoTemporarioDto entry) {
        widget.setText(0, DATE_TIME_FORMATTER.format(entry.getDataInicioGerado()));
        // Indexes 0 and 1 follow the order in which createRow added the two texts.
        widget.setText(1, descricaoStatusArquivoMap.get(entry.getStatus()));

        ((ArquivoRow) widget).setValue(entry);
    }

    public void onClickBaixarArquivo(ArquivoTemporarioDto dto) {
        // Throws NullPointerException if setOnBaixarClickHandler was never called.
        onBaixarClickHandler.accept(dto);
    }

    private static FlexList.Attributes getDefaultAttributes() {
        FlexList.Attributes attrs = new FlexList.Attributes();
        attrs.addHeaderCaption("Data da requisi\u00e7\u00e3o", 115);
        attrs.addHeaderCaption("Status do processamento", 1.0);
        // Plain rows, with no alternating colours and no separator lines.
        attrs.setAlternateRowColor(false);
        attrs.setRowSeparatorLine(false);
        return attrs;
    }

    /**
     * A row made of the two text cells plus a right-aligned download icon.
     */
    private class ArquivoRow extends Row {

        private final PeImage baixarButton;
        private Consumer<ArquivoTemporarioDto> onBaixarClickHandler;

        public ArquivoRow(Row.Attributes pattrs) {
            super(pattrs);
            PeImage.Attributes imageAttrs = new PeImage.Attributes();
            imageAttrs.setImage(EsusImage.FLEXLIST_BAIXAR.getPath());
            // The image states are combined with bitwise OR into a single flag value.
            imageAttrs.setImageState(PeImage.ImageState.NORMAL
                    | PeImage.ImageState.PRESSED
                    | PeImage.ImageState.SELECTED
                    | PeImage.ImageState.DISABLE);
            // The delegate finds the handler by name, so the string must match the method in this
            // row.
            imageAttrs.addEventListener(PeImage.CLICK, new PeDelegate(this, "onClickBaixarArquivo"));

            baixarButton = new PeImage(imageAttrs);
            PeHorizontalData layoutData = new PeHorizontalData(PeHorizontalAlignment.RIGHT, PeVerticalAlignment.FILL);
            // grabWidth 1.0 lets the icon's cell take the leftover width, which pushes the icon to
            // the right edge, 5 pixels in.
            layoutData.grabWidth = 1.0;
            layoutData.marginRight = 5;

            add(baixarButton, layoutData);
        }

        public void setValue(ArquivoTemporarioDto entry) {
            // Only PRONTO enables the icon; every other status leaves it disabled, and getHint
            // explains why.
            baixarButton.setEnable(ArquivoTemporarioStatusEnum.PRONTO.equals(entry.getStatus()));
            baixarButton.setHint(getHint(entry));
            // The dto rides on the image and is read back on click, so the click always sees the
            // latest value set by updateRow.
            baixarButton.setUserData(entry);
        }

        private String getHint(ArquivoTemporarioDto entry) {
            if (ArquivoTemporarioStatusEnum.PRONTO.equals(entry.getStatus())) {
                // Any ready file whose format is not PDF gets the CSV hint.
                return ArquivoTemporarioFormatoEnum.PDF.equals(entry.getFormato()) ? "Baixar PDF" : "Baixar CSV";
            }
            return "Dispon\u00edvel apenas para relat\u00f3rios gerados";
        }

        protected void onClickBaixarArquivo(PeEventObject event) {
            onBaixarClickHandler.accept((ArquivoTemporarioDto) ((PeImage)event.getSource()).getUserData());
        }

        public void setOnBaixarClickHandler(Consumer<ArquivoTemporarioDto> onBaixarClickHandler) {
            this.onBaixarClickHandler = onBaixarClickHandler;
        }
    }

    public void setOnBaixarClickHandler(Consumer<ArquivoTemporarioDto> onBaixarClickHandler) {
        this.onBaixarClickHandler = onBaixarClickHandler;
    }
}
