// Stand-in for transport: stored event.
package eventstore;

import transport.EventContext;
import transport.EventRecord;

public interface StoredEvent {
    long getId();

    EventContext getContext();

    EventRecord getEvent();
}
