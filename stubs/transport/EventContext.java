// Stand-in for the transport library's event context: the backend events are sent to.
package transport;

public final class EventContext {
    public final String name;

    public EventContext(String name) { this.name = name; }
}
