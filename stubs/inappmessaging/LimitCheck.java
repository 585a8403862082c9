// Stand-in for messaging: rate limit window check.
package inappmessaging;

import model.RateLimit;
import streamfunctions.StreamConsumer;

public record LimitCheck(RateLimiterClient client, RateLimit rateLimit, int kind) implements StreamConsumer {
    @Override
    public void accept(Object counter) {
        if (client.clock.a() >= ((LimitCounter) counter).startTime + rateLimit.getTimeToLive()) {
            throw new IllegalStateException("Rate limit window has passed");
        }
    }
}
