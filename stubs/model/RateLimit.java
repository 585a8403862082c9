// Stand-in for messaging: rate limit.
package model;

public final class RateLimit {
    private final String key;
    private final long timeToLive;

    public RateLimit(String key, long timeToLive) {
        this.key = key;
        this.timeToLive = timeToLive;
    }

    public String getKey() { return key; }

    public long getTimeToLive() { return timeToLive; }
}
