// Stand-in for the backend's report file status (br.ufsc.bridge).
package br.ufsc.bridge.pec.model.arquivo;

public enum ArquivoTemporarioStatusEnum {
    EM_PROCESSAMENTO, ERRO, ERRO_RELATORIO_SEM_DADOS, ERRO_RELATORIO_EM_PROCESSAMENTO, ERRO_RELATORIO_NAO_PROCESSADO, PRONTO
}
