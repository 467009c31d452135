/*
 * Backs a procedure picker whose rows are keyed by id and shown as code plus description.
 * createOption fills three keys, codigo, hierarquia and descricao. The Attributes declare these
 * keys as fields and place them in the list template, so each entry reads as a bold code and level
 * label followed by the description.
 */
package br.gov.alnovex.report.widgets;

import br.gov.braretro.view.impl.widget.typedcombo.TypedComboInput;
import br.gov.alnovex.report.common.api.relatorios.cadastroconsolidado.DimensaoProcedimentoSearchDTO;
import br.gov.alnovex.report.typedcombos.DimensaoProcedimentoTypedComboPresenter;

import com.performer.core.PeEventObject;
import com.performer.faces.structs.PeViewFields;
import com.performer.util.StringUtils;

import java.util.Map;

public class DimensaoProcedimentoTypedComboInput extends TypedComboInput<DimensaoProcedimentoSearchDTO> {

	public DimensaoProcedimentoTypedComboInput(DimensaoProcedimentoTypedComboPresenter presenter) {
		super(presenter, new Attributes());
	}

	public static class Attributes extends TypedComboInput.Attributes {
		public Attributes() {

			PeViewFields fields = new PeViewFields();
			fields.addField("codigo", String.class);
			fields.addField("hierarquia", String.class);
			fields.addField("descricao", String.class);

			setFields(fields);

			setListTemplate("<div class=\"search-item\"><h3><table><tr>" +
					"<td><b>{codigo} - {hierarquia}</b>{descricao}</td></tr></table></h3></div>",
					"div.search-item");
		}
	}

	@Override
	public Class<DimensaoProcedimentoSearchDTO> getTypeClass() {
		return DimensaoProcedimentoSearchDTO.class;
	}

	@Override
	protected String getCodeValue(DimensaoProcedimentoSearchDTO row) {
		return row.getId().toString();
	}

	@Override
	protected String getTextValue(DimensaoProcedimentoSearchDTO row) {
		// This is plain concatenation: code "0301" with description "X" gives "0301 - X".
		return row.getCogigo() + " - " +row.getDescricao();
	}

	@Override
	protected TypedDataProvider<DimensaoProcedimentoSearchDTO> createProvider(PeEventObject e) {
		return new TypedDataProvider<DimensaoProcedimentoSearchDTO>(e) {
			@Override
			public Map<String, Object> createOption(int index, DimensaoProcedimentoSearchDTO row) {
				Map<String, Object> result = super.createOption(index, row);

				String codigo = StringUtils.castToString(row.getCogigo(), "");
				// Any code that contains "AB" is shown as "CDS" in the list entry only. The text
				// from getTextValue keeps the raw code.
				if (codigo.contains("AB"))
					codigo = "CDS";
				result.put("codigo", codigo.trim());

				// The length of the procedure code identifies its level in the hierarchy
				String hierarquia = "";
				// For example, "03" gives "Grupo: ", "0301" gives "SubGrupo: " and "030101" gives
				// "Forma de organização: ". Any other length leaves the label empty, so the entry
				// shows just the code and the description.
				if (row.getCogigo().length() == 2) {
					hierarquia = "Grupo: ";
				} else if (row.getCogigo().length() == 4) {
					hierarquia = "SubGrupo: ";
				} else if (row.getCogigo().length() == 6) {
					hierarquia = "Forma de organização: ";
				}
				result.put("hierarquia", hierarquia);
				// The description is trimmed only for the list entry. getTextValue uses it
				// untrimmed.
				result.put("descricao", StringUtils.castToString(row.getDescricao(), "").trim());

				return result;
			}
		};
	}

}
