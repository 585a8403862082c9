/*
 * One object serving two callback roles, chosen by which method the caller invokes. kind is stored
 * but never read here, and owner is cast to whatever the called role needs.
 */
package app.handlers;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import campaigns.FetchResponse;
import eventstore.SqlEventStore;
import inappmessaging.CampaignFetcher;
import io.reactivex.functions.Consumer;

/**
 * Kind 3: reads event_metadata rows into the map it owns, or hands a fetched response to the recorder.
 */
public final class TaggedCallback implements SqlEventStore.Callback, Consumer {
    public final Object owner;
    public final int kind;

    public TaggedCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Map<Long, Set<SqlEventStore.Metadata>> metadata = (Map) owner;
        Cursor cursor = (Cursor) input;
        // Groups rows by the id in column 0, making the set the first time an id is seen; columns
        // 1 and 2 become one Metadata per row.
        while (cursor.moveToNext()) {
            metadata.computeIfAbsent(cursor.getLong(0), id -> new HashSet<>()).add(new SqlEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public void accept(Object response) {
        ((CampaignFetcher.ResponseRecorder) owner).record((FetchResponse) response);
    }
}
