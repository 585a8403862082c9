// Stand-in for messaging: dismiss reasons.
package metrics;

public final class MetricReasons {
    public enum Reason {
        AUTO, CLICK, SWIPE
    }
}
