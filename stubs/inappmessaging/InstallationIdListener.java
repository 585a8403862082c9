// Stand-in for the messaging library's dismiss metric sender, run once the installation id is known.
package inappmessaging;

import com.google.android.gms.tasks.OnSuccessListener;

import metrics.EventType;
import metrics.MetricEvent;
import metrics.MetricReasons;
import model.InAppMessage;
import protolite.LiteMessage;

public final class InstallationIdListener implements OnSuccessListener<String> {
    private final MetricsLogger logger;
    private final InAppMessage message;
    private final MetricReasons.Reason reason;

    public InstallationIdListener(MetricsLogger logger, InAppMessage message, MetricReasons.Reason reason) {
        this.logger = logger;
        this.message = message;
        this.reason = reason;
    }

    @Override
    public void onSuccess(String installationId) {
        LiteMessage.Builder builder = logger.newEventBuilder(message, installationId);
        builder.beginWrite();
        MetricEvent.setType((MetricEvent) builder.message, EventType.DISMISS_EVENT_TYPE);
        ((MetricEvent) builder.message).dismissReason = reason;
        logger.sink.send(builder.build().toByteArray());
    }
}
