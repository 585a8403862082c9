// Stand-in for the transport library's stored event.
package eventstore;

import transport.EventContext;
import transport.EventRecord;

public interface StoredEvent {
    long getId();

    EventContext getContext();

    EventRecord getEvent();
}
