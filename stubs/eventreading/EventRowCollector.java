// Stand-in for the transport library's row reader: turns events rows into stored events of one context.
package eventreading;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;

import eventstore.SimpleStoredEvent;
import eventstore.SqlEventStore;
import transport.EventContext;
import transport.EventRecord;

public final class EventRowCollector implements SqlEventStore.Callback {
    private final List<Object> events;
    private final EventContext context;

    public EventRowCollector(SqlEventStore store, List<Object> events, EventContext context) {
        this.events = events;
        this.context = context;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            EventRecord event = new EventRecord(cursor.getString(1), cursor.getLong(2), cursor.getLong(3), new p3.a_2(cursor.getString(4)),
                    cursor.getBlob(5), cursor.isNull(6) ? null : cursor.getInt(6), new HashMap<>());
            events.add(new SimpleStoredEvent(cursor.getLong(0), context, event));
        }
        return null;
    }
}
