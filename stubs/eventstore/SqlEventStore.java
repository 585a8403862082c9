// Stand-in for transport: SQLite event store.
package eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;
import java.util.TreeMap;

import app.handlers.ActionRouter;
import transport.DropReason;
import transport.Encoding;
import transport.EventContext;
import transport.EventRecord;

public final class SqlEventStore extends SQLiteOpenHelper {
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");
    public final Config config;

    public SqlEventStore(Context context, int maxPageSize) {
        super(context, "events.db", null, 1);
        config = () -> maxPageSize;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT UNIQUE)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, transport_name TEXT, timestamp_ms INTEGER, uptime_ms INTEGER, payload_encoding TEXT, payload BLOB, code INTEGER, inline BOOLEAN DEFAULT 1)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER, name TEXT, value TEXT)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason TEXT, events_dropped_count INTEGER)");
    }

    /**
     * Empty body: a version change never migrates the schema, unlike the real store.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Long getContextId(SQLiteDatabase db, EventContext context) {
        return (Long) readCursor(db.query("transport_contexts", new String[]{"_id"}, "backend_name = ?", new String[]{context.name()}, null, null, null),
                cursor -> ((Cursor) cursor).moveToNext() ? ((Cursor) cursor).getLong(0) : null);
    }

    public static Object readCursor(Cursor cursor, Callback callback) {
        try {
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public Object loadPending(EventContext context) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            Object events = new ActionRouter(this, context, 5).apply(db);
            db.setTransactionSuccessful();
            return events;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Event metadata is never written here, unlike the real store, which saves each entry into
     * event_metadata.
     */
    public long persist(EventContext context, EventRecord event) {
        SQLiteDatabase db = getWritableDatabase();
        Long contextId = getContextId(db, context);
        if (contextId == null) {
            ContentValues row = new ContentValues();
            row.put("backend_name", context.name());
            contextId = db.insert("transport_contexts", null, row);
        }
        ContentValues row = new ContentValues();
        row.put("context_id", contextId);
        row.put("transport_name", event.transportName());
        row.put("timestamp_ms", event.timestampMs());
        row.put("payload_encoding", event.encoding().name());
        row.put("payload", event.payload());
        return db.insert("events", null, row);
    }

    public void recordDropped(long count, DropReason reason, String logSource) {
        ContentValues row = new ContentValues();
        row.put("log_source", logSource);
        row.put("reason", reason.name());
        row.put("events_dropped_count", count);
        getWritableDatabase().insert("log_event_dropped", null, row);
    }

    public Object loadClientMetrics() {
        Map<String, Map<String, Long>> metrics = new TreeMap<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT log_source, reason, SUM(events_dropped_count) FROM log_event_dropped GROUP BY log_source, reason", null);
        while (cursor.moveToNext()) {
            metrics.computeIfAbsent(cursor.getString(0), source -> new TreeMap<>()).put(cursor.getString(1), cursor.getLong(2));
        }
        cursor.close();
        return metrics;
    }

    public interface Callback {
        Object apply(Object input);
    }

    public interface Config {
        int getMaxPageSize();
    }

    public static final class Metadata {
        public final String name, value;

        public Metadata(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
