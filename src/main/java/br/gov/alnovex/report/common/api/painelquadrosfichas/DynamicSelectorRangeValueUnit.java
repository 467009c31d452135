package br.gov.alnovex.report.common.api.painelquadrosfichas;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Filter on ranges of numbers in a unit chosen among the given ones (e.g. age in days, months or years).
 */
public class DynamicSelectorRangeValueUnit<T> extends DynamicSelector<RangeValueUnit<T>> {

    /**
     * The units are not part of equals: selectors with one label but different units are equal.
     */
    private final Map<String, String> stringOptions;

    /** units: unit code to unit caption, in the order offered; the first is the default. */
    public DynamicSelectorRangeValueUnit(String label, Map<String, String> units) {
        super(label, null);
        // The LinkedHashMap copy keeps the caller's order, so the first unit stays the default.
        // Later changes to units don't show; a null map throws.
        this.stringOptions = Collections.unmodifiableMap(new LinkedHashMap<>(units));
    }

    /** Unit code to unit caption, in the order offered. */
    public Map<String, String> getStringOptions() {
        return stringOptions;
    }
}
