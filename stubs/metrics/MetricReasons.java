// Stand-in for the messaging library's dismiss reasons.
package metrics;

public final class MetricReasons {
    public enum Reason {
        AUTO, CLICK, SWIPE
    }
}
