// Stand-in for the braretro metamodel attribute: names a bean property (dotted path when nested) and its type.
package br.gov.braretro.common.databinding;

public class MetaAttribute<T> {

    private final String alias;
    private final Class<T> type;

    public MetaAttribute(String alias, Class<T> type) {
        this.alias = alias;
        this.type = type;
    }

    /** The property path, e.g. "idDimMunicipio" or "periodo.dateInicial". */
    public String getAlias() {
        return alias;
    }

    public Class<T> getType() {
        return type;
    }

    @Override
    public String toString() {
        return alias;
    }
}
