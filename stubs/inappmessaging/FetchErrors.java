// Stand-in for messaging: fetch error log.
package inappmessaging;

import logging.Logging;
import streamfunctions.StreamConsumer;

public final class FetchErrors {
    public static final StreamConsumer fallback = error -> Logging.logInfo("Service fetch error: " + ((Throwable) error).getMessage());
}
