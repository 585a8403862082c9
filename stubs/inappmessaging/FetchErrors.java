// Stand-in for messaging: fetch error log.
package inappmessaging;

import logging.Logging;
import io.reactivex.functions.Consumer;

public final class FetchErrors {
    public static final Consumer fallback = error -> Logging.logInfo("Service fetch error: " + ((Throwable) error).getMessage());
}
