// Stand-in for messaging: display callbacks.
package inappmessaging;

import model.InAppMessage;

public final class DisplayCallbacks {
    public final MetricsLogger metricsLogger;
    public final InAppMessage message;

    public DisplayCallbacks(MetricsLogger metricsLogger, InAppMessage message) {
        this.metricsLogger = metricsLogger;
        this.message = message;
    }
}
