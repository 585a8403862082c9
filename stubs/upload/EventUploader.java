// Stand-in for transport: uploader.
package upload;

import eventstore.SqlEventStore;

public final class EventUploader {
    public final SqlEventStore eventStore;

    public EventUploader(SqlEventStore eventStore) { this.eventStore = eventStore; }
}
