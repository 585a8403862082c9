// Stand-in for the transport library's uploader, which reads pending events from its store.
package upload;

import eventstore.SqlEventStore;

public final class EventUploader {
    public final SqlEventStore eventStore;

    public EventUploader(SqlEventStore eventStore) { this.eventStore = eventStore; }
}
