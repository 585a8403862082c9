// Stand-in for the messaging library's event.
package events;

public final class Event {
}
