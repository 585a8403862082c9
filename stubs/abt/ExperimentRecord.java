// Stand-in for A/B testing experiment.
package abt;

import java.util.Date;

public record ExperimentRecord(String experimentId, String variantId, String triggerEvent, Date startTime, long triggerTimeoutMillis, long timeToLiveMillis) {
}
