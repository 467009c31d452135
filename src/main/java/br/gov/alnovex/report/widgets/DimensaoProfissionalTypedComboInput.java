/*
 * Backs a professional picker whose list entries show the professional's name, CBO, health unit
 * and team. createOption builds each entry from the row and writes every key the Attributes
 * template names. It substitutes fixed notices when the unit or team name is blank. The code comes
 * from getIdDimAgrupadorFiltro rather than the id. The two converters bind a selection either as a
 * one-element list of its id or as its CBO dimension id.
 */
package br.gov.alnovex.report.widgets;

import br.gov.braretro.common.databinding.FieldConverter;
import br.gov.braretro.view.impl.widget.typedcombo.TypedComboInput;
import br.gov.alnovex.report.common.api.relatorios.DimensaoProfissionalSearchDTO;
import br.gov.alnovex.report.typedcombos.DimensaoProfissionalTypedComboPresenter;
import br.gov.alnovex.report.typedcombos.DimensaoProfissionalTypedComboView;

import com.performer.core.PeEventObject;
import com.performer.faces.structs.PeViewFields;
import com.performer.util.StringUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DimensaoProfissionalTypedComboInput extends TypedComboInput<DimensaoProfissionalSearchDTO>
        implements DimensaoProfissionalTypedComboView {

    public static class Attributes extends TypedComboInput.Attributes {
        public Attributes() {
            PeViewFields fields = new PeViewFields();

            fields.addField("text", String.class);
            fields.addField("code", int.class);
            fields.addField("cbo", String.class);
            fields.addField("cnesunidadesaude", String.class);
            fields.addField("unidadesaude", String.class);
            fields.addField("ine", String.class);
            fields.addField("nomeIne", String.class);

            setFields(fields);

            // Each {key} here matches a field declared above and a key put in createOption. Keep
            // all three in step when adding a line.
            setListTemplate(
                    "<div class=\"search-item\"><h3><table>" + "<tr><td><b>{text}</b></td></tr>"
                            + "<tr><td><b>CBO: </b>{cbo}</td></tr>"
                            + "<tr><td><b>Unidade de saúde: </b>{cnesunidadesaude} - {unidadesaude}</td></tr>"
                            + "<tr><td><b>INE: </b>{ine} - {nomeIne}</td></tr>" + "</table></h3></div>",
                    "div.search-item");
        }
    }

    @Override
    public Class<DimensaoProfissionalSearchDTO> getTypeClass() {
        return DimensaoProfissionalSearchDTO.class;
    }

    public static class FieldConverterIdProfissional
            implements FieldConverter<List<Long>, DimensaoProfissionalSearchDTO> {

        @Override
        public Class<List<Long>> getAttributeType() {
            // Java has no class literal for List<Long>, so the raw List.class is cast through
            // Class<?>. The element type is not checked at run time.
            return (Class<List<Long>>) (Class<?>) List.class;
        }

        @Override
        public List<Long> convertToAttributeType(DimensaoProfissionalSearchDTO value) {
            if (value != null) {
                // Wraps the single selected id so the attribute can hold a list. The list from
                // Collections.singletonList cannot be changed, so callers must copy it before
                // adding ids.
                return Collections.singletonList(value.getId());
            }
            return null;
        }

        @Override
        public DimensaoProfissionalSearchDTO convertToViewType(List<Long> value) {
            return null;
        }
    }

    public static class FieldConverterIdDimensaoCbo
            implements FieldConverter<Long, DimensaoProfissionalSearchDTO> {

        @Override
        public Class<Long> getAttributeType() {
            return Long.class;
        }

        @Override
        public Long convertToAttributeType(DimensaoProfissionalSearchDTO value) {
            if (value != null) {
                // Binds the row's CBO dimension id rather than the professional's own id.
                return value.getIdDimensaoCbo();
            }
            return null;
        }

        @Override
        public DimensaoProfissionalSearchDTO convertToViewType(Long value) {
            return null;
        }
    }

    public DimensaoProfissionalTypedComboInput(DimensaoProfissionalTypedComboPresenter comboLookup) {
        super(comboLookup, new Attributes());
    }

    @Override
    protected String getCodeValue(DimensaoProfissionalSearchDTO row) {
        // The code is the grouping filter id. It differs from the id that createOption puts under
        // "code" and from the id that FieldConverterIdProfissional binds.
        return StringUtils.castToString(row.getIdDimAgrupadorFiltro());
    }

    @Override
    protected String getTextValue(DimensaoProfissionalSearchDTO row) {
        // With a name, CNS "123" and name "N" give "123 - N". With a blank or whitespace-only
        // name, only the CNS shows.
        return StringUtils.isNotBlank(row.getNome()) ? row.getCns() + " - " + row.getNome() : row.getCns();
    }

    @Override
    protected TypedComboInput.TypedDataProvider<DimensaoProfissionalSearchDTO> createProvider(PeEventObject e) {
        return new TypedComboInput.TypedDataProvider<DimensaoProfissionalSearchDTO>(e) {
            @Override
            public Map<String, Object> createOption(int index, DimensaoProfissionalSearchDTO row) {
                Map<String, Object> result = super.createOption(index, row);
                // Map.put replaces any value the base option already holds under a key, so "code"
                // and "text" end up as the trimmed id and name, whatever the base put there.
                result.put("code", StringUtils.castToString(row.getId(), "").trim());
                result.put("text", StringUtils.castToString(row.getNome(), "").trim());
                result.put("cbo", StringUtils.castToString(row.getCboNome(), "").trim());
                result.put("cns", StringUtils.castToString(row.getCns(), ""));
                result.put("cnesunidadesaude", StringUtils.castToString(row.getCnes(), ""));

                String nomeUnidadeSaude = null;
                // trimToNull treats null, empty and whitespace-only names alike, so all three fall
                // back to the notice. A real name is trimmed before display.
                if (org.apache.commons.lang3.StringUtils.trimToNull(row.getNomeUnidadeSaude()) != null) {
                    nomeUnidadeSaude = row.getNomeUnidadeSaude().trim();
                } else {
                    nomeUnidadeSaude = "CNES NÃO ENCONTRADO";
                }
                result.put("unidadesaude", nomeUnidadeSaude);
                result.put("ine", StringUtils.castToString(row.getIne(), "").trim());

                String nomeIne = null;
                // The team name follows the same rule: blank or whitespace-only gives the notice,
                // and anything else is trimmed.
                if (org.apache.commons.lang3.StringUtils.trimToNull(row.getNomeEquipe()) != null) {
                    nomeIne = row.getNomeEquipe().trim();
                } else {
                    nomeIne = "INE NÃO ENCONTRADO";
                }
                result.put("nomeIne", nomeIne);
                return result;
            }
        };
    }

    @Override
    public void setValueSilently(DimensaoProfissionalSearchDTO dto) {
        setSelectedRowSilently(dto);
    }
}
