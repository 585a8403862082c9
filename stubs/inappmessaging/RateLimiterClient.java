// Stand-in for messaging: rate limiter.
package inappmessaging;

import io.reactivex.Maybe;

public final class RateLimiterClient {
    public static final RateLimitStore EMPTY = new RateLimitStore();
    public final ProtoStorage storage;
    public final c7.a_2 clock;
    public Maybe<RateLimitStore> cached;

    public RateLimiterClient(ProtoStorage storage, c7.a_2 clock) {
        this.storage = storage;
        this.clock = clock;
    }

    public LimitCounter newCounter() { return new LimitCounter(0, clock.a()); }
}
