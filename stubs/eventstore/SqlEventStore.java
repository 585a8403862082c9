// Stand-in for the transport library's SQLite event store, with the tables and columns ActionRouter queries.
package eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;
import java.util.TreeMap;

import app.handlers.ActionRouter;
import transport.EventContext;
import transport.EventRecord;

public final class SqlEventStore extends SQLiteOpenHelper {
    public static final p3.a_2 DEFAULT_ENCODING = new p3.a_2("proto");
    public final Config config;

    public SqlEventStore(Context context, int maxPageSize) {
        super(context, "events.db", null, 1);
        config = new Config(maxPageSize);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL UNIQUE)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, inline BOOLEAN NOT NULL DEFAULT 1)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason TEXT NOT NULL, events_dropped_count INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Long getContextId(SQLiteDatabase db, EventContext context) {
        return (Long) readCursor(db.query("transport_contexts", new String[]{"_id"}, "backend_name = ?", new String[]{context.name}, null, null, null),
                cursor -> ((Cursor) cursor).moveToNext() ? ((Cursor) cursor).getLong(0) : null);
    }

    /** Applies the callback to the cursor, then closes it. */
    public static Object readCursor(Cursor cursor, Callback callback) {
        try {
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The context's pending events with their metadata, at most one page. */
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

    public long persist(EventContext context, EventRecord event) {
        SQLiteDatabase db = getWritableDatabase();
        Long contextId = getContextId(db, context);
        if (contextId == null) {
            ContentValues row = new ContentValues();
            row.put("backend_name", context.name);
            contextId = db.insert("transport_contexts", null, row);
        }
        ContentValues row = new ContentValues();
        row.put("context_id", contextId);
        row.put("transport_name", event.transportName);
        row.put("timestamp_ms", event.timestampMs);
        row.put("uptime_ms", event.uptimeMs);
        row.put("payload_encoding", event.encoding.name);
        row.put("payload", event.payload);
        row.put("code", event.code);
        return db.insert("events", null, row);
    }

    public void recordDropped(long count, w3.c_2.a_2 reason, String logSource) {
        ContentValues row = new ContentValues();
        row.put("log_source", logSource);
        row.put("reason", reason.name());
        row.put("events_dropped_count", count);
        getWritableDatabase().insert("log_event_dropped", null, row);
    }

    /** Dropped-event counts so far, by log source and then reason. */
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

    public static final class Config {
        private final int maxPageSize;

        Config(int maxPageSize) { this.maxPageSize = maxPageSize; }

        public int getMaxPageSize() { return maxPageSize; }
    }

    public static final class StatusIoHistoryCallback {
        public final String name, value;

        public StatusIoHistoryCallback(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
