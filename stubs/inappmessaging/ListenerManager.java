// Stand-in for messaging: listener registry.
package inappmessaging;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import metrics.MetricReasons;
import model.InAppMessage;
import model.MessageAction;

public final class ListenerManager {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    public final Map<Object, ListenerEntry> listeners = new LinkedHashMap<>();

    public interface ListenerEntry {
        void clicked(InAppMessage message, MessageAction action);

        void dismissed(InAppMessage message, MetricReasons.Reason reason);
    }

    public interface Job {
    }
}
