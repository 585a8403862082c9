// Stand-in for the messaging library's event handler interface.
package events;

public interface EventHandler {
    void handle(Event event);
}
