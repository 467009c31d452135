// Stand-in for the braretro data-binding converter between a bean attribute (A) and a widget value (V).
package br.gov.braretro.common.databinding;

public interface FieldConverter<A, V> {

    Class<A> getAttributeType();

    A convertToAttributeType(V value);

    V convertToViewType(A value);
}
