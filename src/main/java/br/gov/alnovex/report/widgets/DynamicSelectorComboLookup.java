/*
 * Backs a picker of DynamicSelector rows in which the label serves as the code, the text and the
 * only list field. createOption copies the trimmed label under "descricao", the key that the
 * Attributes declare and the template shows. The Attributes also limit each list page to ten
 * entries.
 */
package br.gov.alnovex.report.widgets;

import br.gov.braretro.view.impl.widget.typedcombo.TypedComboInput;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelector;
import br.gov.alnovex.report.typedcombos.DynamicSelectorTypedComboPresenter;

import com.performer.core.PeEventObject;
import com.performer.faces.structs.PeViewFields;

import java.util.Map;

@SuppressWarnings("all")
public class DynamicSelectorComboLookup extends TypedComboInput<DynamicSelector> {

	private static final long serialVersionUID = 1L;

	public DynamicSelectorComboLookup(DynamicSelectorTypedComboPresenter presenter) {
		super(presenter, new Attributes());
	}

	@Override
	protected String getCodeValue(DynamicSelector row) {
		// Rows with equal labels share a code, so they cannot be told apart by code.
		return row.getLabel();
	}

	@Override
	protected String getTextValue(DynamicSelector row) {
		return row.getLabel();
	}

	@Override
	public Class<DynamicSelector> getTypeClass() {
		return DynamicSelector.class;
	}

	@Override
	protected TypedComboInput.TypedDataProvider<DynamicSelector> createProvider(PeEventObject e) {
		return new TypedComboInput.TypedDataProvider<DynamicSelector>(e) {
			@Override
			public Map<String, Object> createOption(int index, DynamicSelector row) {
				Map<String, Object> result = super.createOption(index, row);

				// Trimming applies only to the displayed entry. The code and text keep the
				// untrimmed label.
				result.put("descricao", row.getLabel().trim());

				return result;
			}
		};
	}

	public static class Attributes extends TypedComboInput.Attributes {
		public Attributes() {

			// Each list page holds ten entries. The other Attributes classes in these widgets
			// leave the page size alone.
			setListPageSize(10);

			PeViewFields fields = new PeViewFields();

			fields.addField("descricao", String.class);

			setFields(fields);

			setListTemplate(
					"<div class=\"search-item\">" +
							" <h3><table><tr>" +
							"<td>{descricao}</td>" +
							"</tr></table></h3> </div>",
					"div.search-item");
		}
	}
}
