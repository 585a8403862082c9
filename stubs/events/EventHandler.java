// Stand-in for messaging: event handler.
package events;

public interface EventHandler {
    void handle(Event event);
}
