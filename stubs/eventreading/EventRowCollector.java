// Stand-in for transport: events rows to stored events.
package eventreading;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;

import eventstore.SimpleStoredEvent;
import eventstore.SqlEventStore;
import transport.Encoding;
import transport.EventContext;
import transport.EventRecord;

public record EventRowCollector(SqlEventStore store, List<Object> events, EventContext context) implements SqlEventStore.Callback {
    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            EventRecord event = new EventRecord(cursor.getString(1), cursor.getLong(2), new Encoding(cursor.getString(4)), cursor.getBlob(5), new HashMap<>());
            events.add(new SimpleStoredEvent(cursor.getLong(0), context, event));
        }
        return null;
    }
}
