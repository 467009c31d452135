// Stand-in for the backend's report file format (br.ufsc.bridge).
package br.ufsc.bridge.pec.model.arquivo;

public enum ArquivoTemporarioFormatoEnum {
    PDF, CSV
}
