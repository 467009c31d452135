/*
 * Form field contract that also reports human-readable descriptions of its current selection.
 */
package br.gov.alnovex.report.select.relatoriofichas;

import com.performer.faces.core.api.WidgetFormField;

import java.util.Collection;

public interface DynamicSeletorWidgetFormField<T> extends WidgetFormField<T> {

	Collection<String> descriptionSelectors();

}
