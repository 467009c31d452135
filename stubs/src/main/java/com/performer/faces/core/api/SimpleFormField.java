// Stand-in for the widget toolkit's simple form field (com.performer).
package com.performer.faces.core.api;

public interface SimpleFormField<T> extends FormField<T> {
}
