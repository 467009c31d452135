// Stand-in for the e-SUS month combo: keys are 0-based month indexes (as Calendar.MONTH), texts the month names.
package br.gov.bradebex.esus.widgets.combo;

import br.gov.braretro.common.enums.date.MonthDbEnum;

import com.performer.faces.inputs.PeComboInput;

import java.util.LinkedHashMap;
import java.util.Map;

public class ComboMonth extends PeComboInput {

    public ComboMonth() {
        this(new Attributes());
    }

    public ComboMonth(PeComboInput.Attributes attrs) {
        super(attrs);
        Map<Integer, String> months = new LinkedHashMap<>();
        for (MonthDbEnum m : MonthDbEnum.values()) {
            months.put(m.ordinal(), m.getNome());
        }
        setListItems(months);
    }

    /** The chosen month, null when empty. */
    public MonthDbEnum getSelectedValue() {
        Object key = getValue();
        return key == null ? null : MonthDbEnum.values()[((Number) key).intValue()];
    }

    public void setBeanValueSilently(MonthDbEnum month) {
        setValueSilently(month == null ? null : month.ordinal(), month == null ? null : month.getNome());
    }
}
