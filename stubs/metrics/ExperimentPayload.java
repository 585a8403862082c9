// Stand-in for messaging: experiment payload.
package metrics;

public final class ExperimentPayload {
    private final String experimentId, variantId, triggerEvent;
    private final long startTimeMillis, triggerTimeoutMillis, timeToLiveMillis;

    public ExperimentPayload(String experimentId, String variantId, String triggerEvent, long startTimeMillis, long triggerTimeoutMillis, long timeToLiveMillis) {
        this.experimentId = experimentId;
        this.variantId = variantId;
        this.triggerEvent = triggerEvent;
        this.startTimeMillis = startTimeMillis;
        this.triggerTimeoutMillis = triggerTimeoutMillis;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    public String getExperimentId() { return experimentId; }

    public String getVariantId() { return variantId; }

    public String getTriggerEvent() { return triggerEvent; }

    public long getStartTimeMillis() { return startTimeMillis; }

    public long getTriggerTimeoutMillis() { return triggerTimeoutMillis; }

    public long getTimeToLiveMillis() { return timeToLiveMillis; }
}
