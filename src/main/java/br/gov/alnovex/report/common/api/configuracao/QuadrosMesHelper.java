package br.gov.alnovex.report.common.api.configuracao;

/**
 * Limits a report's print factor (months × groups) sets on one request.
 */
public final class QuadrosMesHelper {

    private QuadrosMesHelper() {
    }

    /** How many months a request with the given number of groups may cover: fator / quadros, rounded down. */
    public static Integer calcMeses(Integer fator, int quadros) {
        // Example: fator 12 with 5 groups gives 2 months. Zero groups throws ArithmeticException;
        // a null fator throws NullPointerException when unboxed.
        return fator / quadros;
    }

    /** How many groups a request over the given number of months may ask for: fator / meses, rounded down. */
    public static Integer calcQuadros(Integer fator, int meses) {
        // Example: fator 12 over 5 months gives 2 groups; zero months and a null fator throw as in
        // calcMeses.
        return fator / meses;
    }
}
