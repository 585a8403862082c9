// Stand-in for transport: stored event.
package eventstore;

import transport.EventContext;
import transport.EventRecord;

public final class SimpleStoredEvent implements StoredEvent {
    private final long id;
    private final EventContext context;
    private final EventRecord event;

    public SimpleStoredEvent(long id, EventContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long getId() { return id; }

    @Override
    public EventContext getContext() { return context; }

    @Override
    public EventRecord getEvent() { return event; }
}
