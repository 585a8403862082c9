// Stand-in for messaging: metrics logger.
package inappmessaging;

import logging.Logging;
import metrics.MetricEvent;
import model.InAppMessage;
import protolite.LiteMessage;
import transport.EventContext;

public final class MetricsLogger {
    public static final EventContext CONTEXT = new EventContext("fiam");
    public final Sink sink;
    public final Installations installations;
    public final ListenerManager listenerManager;
    private final Clock clock;

    public MetricsLogger(Sink sink, Installations installations, ListenerManager listenerManager, Clock clock) {
        this.sink = sink;
        this.installations = installations;
        this.listenerManager = listenerManager;
        this.clock = clock;
    }

    public LiteMessage.Builder newEventBuilder(InAppMessage message, String installationId) {
        MetricEvent event = new MetricEvent();
        event.campaignId = message.metadata.campaignId;
        event.installationId = installationId;
        event.timestamp = clock.now();
        return LiteMessage.newBuilder(event);
    }

    /**
     * Unlike the messaging SDK's metrics logger, this sends nothing through the sink; it only logs
     * a debug line and ignores the interaction flag.
     */
    public void logEvent(InAppMessage message, String name, boolean interaction) {
        Logging.logDebug("Sending event=" + name + " campaign=" + message.metadata.campaignId);
    }

    public interface Sink {
        void send(byte[] bytes);
    }
}
