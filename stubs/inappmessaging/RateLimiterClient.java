// Stand-in for messaging: rate limiter.
package inappmessaging;

import io.reactivex.Maybe;

public final class RateLimiterClient {
    public final ProtoStorage storage;
    public final Clock clock;
    public Maybe<RateLimitStore> cached;

    public RateLimiterClient(ProtoStorage storage, Clock clock) {
        this.storage = storage;
        this.clock = clock;
    }

    public LimitCounter newCounter() { return new LimitCounter(0, clock.now()); }
}
