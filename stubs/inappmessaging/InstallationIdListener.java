// Stand-in for messaging: sends a dismiss metric.
package inappmessaging;

import com.google.android.gms.tasks.OnSuccessListener;

import metrics.EventType;
import metrics.MetricEvent;
import metrics.MetricReasons;
import model.InAppMessage;
import protolite.LiteMessage;

public record InstallationIdListener(MetricsLogger logger, InAppMessage message, MetricReasons.Reason reason) implements OnSuccessListener<String> {
    @Override
    public void onSuccess(String installationId) {
        LiteMessage.Builder builder = logger.newEventBuilder(message, installationId);
        builder.beginWrite();
        MetricEvent.setType((MetricEvent) builder.message, EventType.DISMISS_EVENT_TYPE);
        ((MetricEvent) builder.message).dismissReason = reason;
        logger.sink.send(builder.build().toByteArray());
    }
}
