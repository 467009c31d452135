// Stand-in for the backend's report file record (br.ufsc.bridge): one requested report file.
package br.ufsc.bridge.pec.backend.integration.model;

import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioFormatoEnum;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioIdentificadorEnum;
import br.ufsc.bridge.pec.model.arquivo.ArquivoTemporarioStatusEnum;

import java.time.Instant;

public class ArquivoTemporarioDto {

    private Long id;
    private Instant dataInicioGerado;
    private ArquivoTemporarioStatusEnum status;
    private ArquivoTemporarioFormatoEnum formato;
    private ArquivoTemporarioIdentificadorEnum identificador;

    public ArquivoTemporarioDto() {
    }

    public ArquivoTemporarioDto(Long id, Instant dataInicioGerado, ArquivoTemporarioStatusEnum status,
            ArquivoTemporarioFormatoEnum formato, ArquivoTemporarioIdentificadorEnum identificador) {
        this.id = id;
        this.dataInicioGerado = dataInicioGerado;
        this.status = status;
        this.formato = formato;
        this.identificador = identificador;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Instant getDataInicioGerado() {
        return dataInicioGerado;
    }

    public void setDataInicioGerado(Instant dataInicioGerado) {
        this.dataInicioGerado = dataInicioGerado;
    }

    public ArquivoTemporarioStatusEnum getStatus() {
        return status;
    }

    public void setStatus(ArquivoTemporarioStatusEnum status) {
        this.status = status;
    }

    public ArquivoTemporarioFormatoEnum getFormato() {
        return formato;
    }

    public void setFormato(ArquivoTemporarioFormatoEnum formato) {
        this.formato = formato;
    }

    public ArquivoTemporarioIdentificadorEnum getIdentificador() {
        return identificador;
    }

    public void setIdentificador(ArquivoTemporarioIdentificadorEnum identificador) {
        this.identificador = identificador;
    }
}
