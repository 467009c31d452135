// Stand-in for the braretro metamodel attribute: names a bean property (dotted path when nested) of type T.
package br.gov.braretro.common.databinding;

public class MetaAttribute<T> {

    private final String alias;

    public MetaAttribute(String alias, Class<T> type) {
        this.alias = alias;
    }

    /** The property path, e.g. "idDimMunicipio" or "periodo.dateInicial". */
    public String getAlias() {
        return alias;
    }
}
