// Stand-in for messaging: metric event.
package metrics;

import protolite.LiteMessage;

public final class MetricEvent extends LiteMessage {
    public String campaignId, installationId;
    public long timestamp;
    public EventType type;
    public MetricReasons.Reason dismissReason;

    public static void setType(MetricEvent event, EventType type) { event.type = type; }
}
