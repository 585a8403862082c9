// Stand-in for messaging: rate limit window check; passes while the window lasts.
package inappmessaging;

import model.RateLimit;
import io.reactivex.functions.Predicate;

public record LimitCheck(RateLimiterClient client, RateLimit rateLimit, int kind) implements Predicate {
    @Override
    public boolean test(Object counter) {
        return client.clock.now() < ((LimitCounter) counter).startTime + rateLimit.getTimeToLive();
    }
}
