// Stand-in for the merged runnable that notifies one listener; kind 2 is a dismissal.
package androidx.emoji2.text;

import inappmessaging.ListenerManager;
import metrics.MetricReasons;
import model.InAppMessage;

public final class e_2 implements Runnable {
    private final ListenerManager.ListenerEntry entry;
    private final InAppMessage message;
    private final MetricReasons.Reason reason;

    public e_2(ListenerManager.ListenerEntry entry, InAppMessage message, MetricReasons.Reason reason, int kind) {
        this.entry = entry;
        this.message = message;
        this.reason = reason;
    }

    @Override
    public void run() { entry.dismissed(message, reason); }
}
