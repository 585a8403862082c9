// Stand-in for messaging: rate limit counter.
package inappmessaging;

import protolite.LiteMessage;

public final class LimitCounter extends LiteMessage {
    public final long startTime;
    private long count;

    public LimitCounter(long count, long startTime) {
        this.count = count;
        this.startTime = startTime;
    }

    public long getCount() { return count; }

    public static void clearCount(LimitCounter counter) { counter.count = 0; }

    public static void setCount(LimitCounter counter, long count) { counter.count = count; }
}
