package br.gov.alnovex.report.common.api.processamento;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Progress of a processing run: its steps, keyed by id path. The root step is "1" and a child's path is its parent's
 * plus ":" and its number ("1:1", "1:2", "1:2:1"), in the order the run goes through them.
 */
public class FlowMonitoring {

    /**
     * Insertion order is kept, so iteration follows the run only if steps are put in run order.
     * Only get takes a name path; containsKey, getOrDefault and the like see id paths alone.
     */
    private final Map<String, StatusStep> statuSteps = new LinkedHashMap<>() {

        /** Also finds a step by its name path, the names from the root down joined by " / ". */
        @Override
        public StatusStep get(Object key) {
            // The id path is tried first, so a name path is looked up only when no id matches.
            StatusStep step = super.get(key);
            if (step == null) {
                // A name lookup scans every key. If two steps share a name path, the first in
                // order wins.
                for (String path : keySet()) {
                    if (namePath(path).equals(key)) {
                        return super.get(path);
                    }
                }
            }
            return step;
        }

        private String namePath(String path) {
            StringJoiner names = new StringJoiner(" / ");
            String prefix = null;
            for (String part : path.split(":")) {
                prefix = prefix == null ? part : prefix + ":" + part;
                // This uses super.get so a missing prefix is not sent into the name search. A
                // missing ancestor gives an empty name: with "1" absent and "1:1" named B, the
                // path is " / B".
                StatusStep step = super.get(prefix);
                names.add(step == null ? "" : step.getName());
            }
            return names.toString();
        }
    };

    public FlowMonitoring() {
    }

    /** A copy whose steps are copies too. */
    public FlowMonitoring(FlowMonitoring other) {
        // Each step is copied, so changing a step's times or pages in the copy leaves the original
        // alone.
        other.statuSteps.forEach((path, step) -> statuSteps.put(path, new StatusStep(step)));
    }

    /**
     * The steps by id path. {@code get} also takes a step's name path, e.g.
     * "Processamento / ETL do LEDI AB (Rel. Produção)" for step "1:1" named "ETL do LEDI AB (Rel. Produção)" under
     * the root named "Processamento".
     */
    public Map<String, StatusStep> getStatuSteps() {
        return statuSteps;
    }

    /**
     * One step: its name, when it started and finished (epoch milliseconds, null until then), the pages done out of
     * its total and the estimated time the step still takes (milliseconds).
     */
    public static class StatusStep {

        private final String name;
        private Long startTime;
        private Long finishTime;
        private Long currentPage;
        private Long totalPage;
        private Long tempoTotalEstimado;

        public StatusStep(String name) {
            this.name = name;
        }

        /**
         * Copies every field. A field added to StatusStep must be copied here too, or copies lose
         * it.
         */
        public StatusStep(StatusStep other) {
            this.name = other.name;
            this.startTime = other.startTime;
            this.finishTime = other.finishTime;
            this.currentPage = other.currentPage;
            this.totalPage = other.totalPage;
            this.tempoTotalEstimado = other.tempoTotalEstimado;
        }

        public String getName() {
            return name;
        }

        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public Long getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(Long finishTime) {
            this.finishTime = finishTime;
        }

        public Long getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(Long currentPage) {
            this.currentPage = currentPage;
        }

        public Long getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(Long totalPage) {
            this.totalPage = totalPage;
        }

        public Long getTempoTotalEstimado() {
            return tempoTotalEstimado;
        }

        public void setTempoTotalEstimado(Long tempoTotalEstimado) {
            this.tempoTotalEstimado = tempoTotalEstimado;
        }
    }
}
