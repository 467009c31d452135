// Stand-in for the e-SUS year combo: the years from a first year up to the current one.
package br.gov.bradebex.esus.widgets.combo;

import com.performer.faces.inputs.PeComboInput;

import java.time.Year;
import java.util.LinkedHashMap;
import java.util.Map;

public class ComboAno extends PeComboInput {

    public ComboAno(Attributes attrs) {
        super(attrs);
        Map<Integer, String> years = new LinkedHashMap<>();
        for (int y = Year.now().getValue(); y >= attrs.anoInicial; y--) {
            years.put(y, Integer.toString(y));
        }
        setListItems(years);
    }

    /** The chosen year, null when empty. */
    public Integer getSelectedValue() {
        Object key = getValue();
        return key == null ? null : ((Number) key).intValue();
    }

    public static class Attributes extends PeComboInput.Attributes {

        /** First year offered when none is set. */
        private int anoInicial = 2013;

        public void setAnoInicial(int anoInicial) {
            this.anoInicial = anoInicial;
        }
    }
}
