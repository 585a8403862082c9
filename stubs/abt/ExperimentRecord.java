// Stand-in for the A/B testing library's experiment.
package abt;

import java.util.Date;

public final class ExperimentRecord {
    public final String experimentId, variantId, triggerEvent;
    public final Date startTime;
    public final long triggerTimeoutMillis, timeToLiveMillis;

    public ExperimentRecord(String experimentId, String variantId, String triggerEvent, Date startTime, long triggerTimeoutMillis, long timeToLiveMillis) {
        this.experimentId = experimentId;
        this.variantId = variantId;
        this.triggerEvent = triggerEvent;
        this.startTime = startTime;
        this.triggerTimeoutMillis = triggerTimeoutMillis;
        this.timeToLiveMillis = timeToLiveMillis;
    }
}
