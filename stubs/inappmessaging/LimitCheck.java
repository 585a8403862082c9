// Stand-in for the messaging library's rate limit window check.
package inappmessaging;

import model.RateLimit;
import streamfunctions.StreamConsumer;

public final class LimitCheck implements StreamConsumer {
    private final RateLimiterClient client;
    private final RateLimit rateLimit;

    public LimitCheck(RateLimiterClient client, RateLimit rateLimit, int kind) {
        this.client = client;
        this.rateLimit = rateLimit;
    }

    @Override
    public void accept(Object counter) {
        if (client.clock.a() >= ((LimitCounter) counter).startTime + rateLimit.getTimeToLive()) {
            throw new IllegalStateException("Rate limit window has passed");
        }
    }
}
