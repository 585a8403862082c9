// Stand-in for messaging: rate limit counters.
package inappmessaging;

import protolite.LiteMap;
import protolite.LiteMessage;

public final class RateLimitStore extends LiteMessage {
    private final LiteMap<String, LimitCounter> counters = new LiteMap<>();

    public LimitCounter getCounterOrDefault(String key, LimitCounter defaultCounter) {
        return counters.getOrDefault(key, defaultCounter);
    }

    public static LiteMap<String, LimitCounter> mutableCounters(RateLimitStore store) { return store.counters; }
}
