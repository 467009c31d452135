/*
 * A form field for a date period: two date inputs joined by an " a " label, read and written as a
 * DataPeriodoSeletor. The constructor builds the widgets before iniValues runs, because iniValues
 * writes into both inputs. By default the field covers the whole previous month. Both inputs are
 * capped at the current date as it stood when the widget was built.
 */
package br.gov.alnovex.report.widgets;

import br.gov.braretro.common.utils.date.EsusDataUtil;
import br.gov.alnovex.report.common.api.relatorios.DataPeriodoSeletor;

import com.performer.faces.PeComposite;
import com.performer.faces.PeLabel;
import com.performer.faces.core.api.SimpleFormField;
import com.performer.faces.inputs.PeDateInput;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeHorizontalLayout;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;

import java.util.Calendar;
import java.util.Date;

public class DataPeriodoInput extends PeComposite implements SimpleFormField<DataPeriodoSeletor> {

    private PeDateInput dateInputInicio;
    private PeDateInput dateInputFinal;

    public DataPeriodoInput() {
        initComponents();
        iniValues();
    }

    private void iniValues() {
        // Moves back one month and then to day 1. Calendar clamps a day that does not exist in the
        // shorter month; for example, the 31st moved back into a 30-day month lands on the 30th.
        // The start and end are then taken as the first and last instants of that month.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        dateInputInicio.setFieldValue(EsusDataUtil.getFirstDaytimeOfMonth(c.getTime()));

        dateInputFinal.setFieldValue(EsusDataUtil.getLastDaytimeOfMonth(c.getTime()));
    }

    private void initComponents() {
        PeHorizontalLayout layout = new PeHorizontalLayout(this);
        layout.setSpacing(10);

        //////// PRIMEIRA PARTE
        PeHorizontalData data = new PeHorizontalData();
        data.marginBottom = 0;
        data.marginLeft = 0;
        data.marginRight = 0;
        data.marginTop = 0;
        data.width = 100;
        data.horizontalAlignment = PeHorizontalAlignment.RIGHT;
        dateInputInicio = new PeDateInput();
        // The cap is read once here. A field left open past midnight keeps the earlier day as its
        // limit.
        dateInputInicio.setMaxValue(EsusDataUtil.getDataAtual());
        layout.add(dateInputInicio, data);

        ////// LABEL
        PeHorizontalData data1 = new PeHorizontalData();
        data1.horizontalAlignment = PeHorizontalAlignment.LEFT;
        data1.verticalAlignment = PeVerticalAlignment.MIDDLE;
        // The label between the two inputs, read as "from ... to ...".
        layout.add(new PeLabel(" a "), data1);

        ///// ULTIMA PARTE
        PeHorizontalData data2 = new PeHorizontalData();
        data2.width = 100;
        data2.horizontalAlignment = PeHorizontalAlignment.RIGHT;
        dateInputFinal = new PeDateInput();
        dateInputFinal.setMaxValue(EsusDataUtil.getDataAtual());
        layout.add(dateInputFinal, data2);
    }

    @Override
    public DataPeriodoSeletor getFieldValue() {
        // Returns a new object on each call with whatever the inputs hold, which may be null.
        // Nothing checks that the start comes before the end.
        DataPeriodoSeletor dataPeriodoSeletor = new DataPeriodoSeletor();
        dataPeriodoSeletor.setDateInicial(dateInputInicio.getFieldValue());
        dataPeriodoSeletor.setDateFinal(dateInputFinal.getFieldValue());

        return dataPeriodoSeletor;
    }

    @Override
    public void setFieldValue(DataPeriodoSeletor dataPeriodoSeletor) {
        // Null clears both inputs instead of setting nulls one by one.
        if (dataPeriodoSeletor == null) {
            clearFieldValue();
        } else {
            dateInputInicio.setFieldValue(dataPeriodoSeletor.getDateInicial());
            dateInputFinal.setFieldValue(dataPeriodoSeletor.getDateFinal());
        }
    }

    public void clearFieldValue() {
        dateInputInicio.clearFieldValue();
        dateInputFinal.clearFieldValue();
    }

    public Class<DataPeriodoSeletor> getTypeClass() {
        return DataPeriodoSeletor.class;
    }

    public void markInvalid(String message) {
        // The same message marks both inputs, since the period is validated as one value.
        dateInputInicio.markInvalid(message);
        dateInputFinal.markInvalid(message);
    }

    /**
     * Gives callers direct access to each inner input.
     */
    public PeDateInput getDateInputInicio() {
        return dateInputInicio;
    }

    public PeDateInput getDateInputFinal() {
        return dateInputFinal;
    }
}
