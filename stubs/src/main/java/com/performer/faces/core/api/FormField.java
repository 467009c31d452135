// Stand-in for the widget toolkit's form field (com.performer): a value read and written by binders.
package com.performer.faces.core.api;

public interface FormField<T> {

    T getFieldValue();

    void setFieldValue(T value);

    void clearFieldValue();

    Class<T> getTypeClass();
}
