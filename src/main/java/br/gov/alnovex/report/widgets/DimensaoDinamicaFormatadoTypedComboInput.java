/*
 * Search combo for DimensaoSearchDto entries. Each option's code is its id, and its shown text is
 * the identifier and the description joined by " - ". createProvider adds trimmed codigo and
 * descricao keys to every option map. The Attributes template shows those two keys in the dropdown
 * list.
 */
package br.gov.alnovex.report.widgets;

import br.gov.braretro.view.impl.widget.typedcombo.TypedComboInput;
import br.gov.alnovex.report.common.api.relatorios.DimensaoSearchDto;
import br.gov.alnovex.report.typedcombos.DimensaoDinamicaFormatadoTypedComboPresenter;

import com.performer.core.PeEventObject;
import com.performer.faces.structs.PeViewFields;
import com.performer.util.StringUtils;

import java.util.Map;

public class DimensaoDinamicaFormatadoTypedComboInput extends TypedComboInput<DimensaoSearchDto> {

	public DimensaoDinamicaFormatadoTypedComboInput(DimensaoDinamicaFormatadoTypedComboPresenter presenter) {
		super(presenter, new Attributes());
	}

	public Class<DimensaoSearchDto> getTypeClass() {
		return DimensaoSearchDto.class;
	}

	@Override
	protected String getCodeValue(DimensaoSearchDto row) {
		// A null id throws NullPointerException here.
		return row.getId().toString();
	}

	@Override
	protected String getTextValue(DimensaoSearchDto row) {
		// Plain concatenation, so a null part shows as the text "null", unlike the template
		// fields, which fall back to empty.
		return row.getNuIdentificador() + " - " + row.getDescricao();
	}

	protected TypedDataProvider<DimensaoSearchDto> createProvider(PeEventObject e) {
		return new TypedDataProvider<DimensaoSearchDto>(e) {
			@Override
			public Map<String, Object> createOption(int index, DimensaoSearchDto row) {
				Map<String, Object> result = super.createOption(index, row);
				// The "" argument is the fallback value. The keys must match the field names
				// declared in Attributes and the placeholders in the template.
				result.put("codigo", StringUtils.castToString(row.getNuIdentificador(),"").trim());
				result.put("descricao", StringUtils.castToString(row.getDescricao(),"").trim());
				return result;
			}
		};

	}

	public static class Attributes extends TypedComboInput.Attributes {
		public Attributes() {
			PeViewFields fields = new PeViewFields();

			// Declares the two string fields that the list template fills by name.
			fields.addField("codigo", String.class);
			fields.addField("descricao", String.class);

			setFields(fields);

			// Bold code, then a dash and the description. The second argument is the CSS selector
			// for one item in the list.
			setListTemplate("<div class=\"search-item\">"
	   				 +"<h3><table><tr>"
					 + "<td><b>{codigo}</b> - {descricao}</td>"
					 + "</tr></table></h3></div>","div.search-item");
		}
	}
}
