// Stand-in for messaging: dismiss notice to one listener (kind 2).
package inappmessaging;

import metrics.MetricReasons;
import model.InAppMessage;

public record DismissNotice(ListenerManager.ListenerEntry entry, InAppMessage message, MetricReasons.Reason reason, int kind) implements Runnable {
    @Override
    public void run() { entry.dismissed(message, reason); }
}
