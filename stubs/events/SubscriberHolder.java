// Stand-in for messaging: event subscriber holder.
package events;

public final class SubscriberHolder {
    public Object subscriber;
}
