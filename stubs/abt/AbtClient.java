// Stand-in for A/B testing client: keeps experiments, needs analytics.
package abt;

import java.util.ArrayList;
import java.util.List;

public final class AbtClient {
    public final List<ExperimentRecord> experiments = new ArrayList<>();
    private final boolean analytics;

    public AbtClient(boolean analytics) { this.analytics = analytics; }

    public void addExperiment(ExperimentRecord experiment) throws ExperimentException {
        if (!analytics) {
            throw new ExperimentException("The Analytics SDK is not available.");
        }
        experiments.add(experiment);
    }
}
