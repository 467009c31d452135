/*
 * Backs a searchable team picker in which each DimensaoEquipeSearchDTO row gets a code string, a
 * display text built from its INE and name, and a list entry with an added "unidade" value holding
 * the health unit's CNES and name. The nested Attributes declare the keys code, text and unidade,
 * and define an HTML template whose braces name those keys. createOption must keep putting
 * "unidade" for the template's second row to have a value. FieldConverter binds a chosen row as
 * its Long id.
 */
package br.gov.alnovex.report.widgets;

import br.gov.braretro.view.impl.widget.typedcombo.TypedComboInput;
import br.gov.alnovex.report.common.api.relatorios.DimensaoEquipeSearchDTO;
import br.gov.alnovex.report.typedcombos.DimensaoEquipeTypedComboPresenter;
import br.gov.alnovex.report.typedcombos.DimensaoEquipeTypedComboView;
import br.gov.bradebex.esus.cds.domain.TerritorioDefaultValues;

import com.performer.core.PeEventObject;
import com.performer.faces.structs.PeViewFields;
import com.performer.util.StringUtils;

import java.util.Map;

public class DimensaoEquipeTypedComboInput extends TypedComboInput<DimensaoEquipeSearchDTO> implements DimensaoEquipeTypedComboView {

    public static class Attributes extends TypedComboInput.Attributes {
        public Attributes() {

            PeViewFields fields = new PeViewFields();

            fields.addField("code", int.class);
            fields.addField("text", String.class);
            fields.addField("unidade", String.class);

            setFields(fields);

            // The second argument matches the class of the outer div, so it picks out one entry of
            // the list.
            setListTemplate(
                "<div class=\"search-item\"><h3><table>" +
                    "<tr>" +
                    "<td colspan=2>{text}</td>" +
                    "</tr>" +

                    "<tr>" +
                    "<td><b>UNIDADE DE SAÚDE: </b>{unidade}</td>" +
                    "</table></h3></div>",
                "div.search-item");
        }
    }

    public DimensaoEquipeTypedComboInput(DimensaoEquipeTypedComboPresenter comboLookup) {
        super(comboLookup, new Attributes());
    }

    @Override
    public Class<DimensaoEquipeSearchDTO> getTypeClass() {
        return DimensaoEquipeSearchDTO.class;
    }

    @Override
    protected String getCodeValue(DimensaoEquipeSearchDTO row) {
        // The plus joins the id and the CNES as text, so the code is not the id alone; keep it in
        // step with whatever reads it back.
        return StringUtils.castToString(row.getId() + row.getCnes());
    }

    @Override
    protected String getTextValue(DimensaoEquipeSearchDTO row) {
        // The blank-name check comes first, so a row with no name shows its INE even when that INE
        // is a default one. Otherwise a default INE is hidden and only the name shows. Any other
        // row, e.g. INE "0001" with name "EQUIPE A", shows "0001 - EQUIPE A".
        if(StringUtils.isBlank(row.getNome())){
            return row.getIne();
        }else if (TerritorioDefaultValues.isDefaultIne(row.getIne())) {
            return row.getNome();
        } else {
            return row.getIne() + " - " + row.getNome();
        }
    }

    @Override
    protected TypedComboInput.TypedDataProvider<DimensaoEquipeSearchDTO> createProvider(PeEventObject e) {
        return new TypedComboInput.TypedDataProvider<DimensaoEquipeSearchDTO>(e) {
            @Override
            public Map<String, Object> createOption(int index, DimensaoEquipeSearchDTO row) {
                Map<String, Object> result = super.createOption(index, row);
                // This is plain string concatenation, so a missing part is written as "null": CNES
                // "123" with no unit name gives "123 - null".
                result.put("unidade", row.getCnes() + " - " + row.getNomeUnidadeSaude());
                return result;
            }
        };
    }

    /**
     * A null selection binds as null.
     */
    public static class FieldConverter implements br.gov.braretro.common.databinding.FieldConverter<Long, DimensaoEquipeSearchDTO> {

        @Override
        public Class<Long> getAttributeType() {
            return Long.class;
        }

        @Override
        public Long convertToAttributeType(DimensaoEquipeSearchDTO value) {
            if (value != null)
                return value.getId();
            return null;
        }

        @Override
        public DimensaoEquipeSearchDTO convertToViewType(Long value) {
            return null;
        }
    }

	/**
	 * Passes the row to setSelectedRowSilently. Each combo in these widgets that overrides this
	 * method delegates the same way.
	 */
	@Override
	public void setValueSilently(DimensaoEquipeSearchDTO dto)
	{
		setSelectedRowSilently(dto);
	}
}
