// Stand-in for messaging: event.
package events;

public final class Event {
}
