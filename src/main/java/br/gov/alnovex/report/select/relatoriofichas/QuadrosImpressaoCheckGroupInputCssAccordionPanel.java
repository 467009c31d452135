/*
 * Wraps a string-keyed check group as a form field for choosing which sections to print, and
 * starts hidden. The constructor renders one checkbox per map entry, preselects either the given
 * initial keys or every key, then adds the group. Every value accessor delegates straight to the
 * inner group.
 */
package br.gov.alnovex.report.select.relatoriofichas;

import com.performer.faces.core.api.WidgetFormField;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;
import com.performer.faces.structs.PeVisibility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class QuadrosImpressaoCheckGroupInputCssAccordionPanel extends PeVerticalPanel implements WidgetFormField<List<String>> {

	private ReportCheckGroupInput<String> checkGroupQuadros = new ReportCheckGroupInput<String>();

	public QuadrosImpressaoCheckGroupInputCssAccordionPanel(Map<String, String> values, List<String> initialValues) {
		super();

		// Must run before any value is set, because the inner group's checkboxes exist only after
		// render; setting a value first would check nothing.
		renderCheckGroup(values, initialValues);

		PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		data.marginBottom = 20;
		add(checkGroupQuadros, data);
		setVisibility(PeVisibility.EXCLUDED);
	}

	private void renderCheckGroup(Map<String, String> values, List<String> initialValues) {
		ReportCheckGroupInput.Attributes<String> attrs = new ReportCheckGroupInput.Attributes<String>();
		attrs.setValues(values);
		checkGroupQuadros.render(attrs);

		// Null or empty initial values fall back to selecting everything: for values {A, B} and an
		// empty list, both A and B end up checked.
		if (CollectionUtils.isNotEmpty(initialValues)) {
			setFieldValue(initialValues);
		} else {
			setFieldValue(new ArrayList<String>(values.keySet()));
		}
	}

	@Override
	public List<String> getFieldValue() {
		return checkGroupQuadros.getFieldValue();
	}

	@Override
	public void setFieldValue(List<String> value) {
		checkGroupQuadros.setFieldValue(value);
	}

	@Override
	public void clearFieldValue() {
		checkGroupQuadros.clearFieldValue();
	}

	public Class<List<String>> getTypeClass() {
		return checkGroupQuadros.getTypeClass();
	}
}
