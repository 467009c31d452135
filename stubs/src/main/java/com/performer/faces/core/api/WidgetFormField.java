// Stand-in for the widget toolkit's widget form field (com.performer).
package com.performer.faces.core.api;

public interface WidgetFormField<T> extends FormField<T> {
}
