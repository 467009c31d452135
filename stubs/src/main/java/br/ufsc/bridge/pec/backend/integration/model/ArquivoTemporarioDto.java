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

    public Instant getDataInicioGerado() {
        return dataInicioGerado;
    }

    public ArquivoTemporarioStatusEnum getStatus() {
        return status;
    }

    public ArquivoTemporarioFormatoEnum getFormato() {
        return formato;
    }

    public ArquivoTemporarioIdentificadorEnum getIdentificador() {
        return identificador;
    }
}
