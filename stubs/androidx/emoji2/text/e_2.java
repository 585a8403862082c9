// Stand-in for messaging: dismiss notice to one listener (kind 2).
package androidx.emoji2.text;

import inappmessaging.ListenerManager;
import metrics.MetricReasons;
import model.InAppMessage;

public record e_2(ListenerManager.ListenerEntry entry, InAppMessage message, MetricReasons.Reason reason, int kind) implements Runnable {
    @Override
    public void run() { entry.dismissed(message, reason); }
}
