// Stand-in for messaging: metric event types.
package metrics;

public enum EventType {
    IMPRESSION_EVENT_TYPE, CLICK_EVENT_TYPE, DISMISS_EVENT_TYPE
}
