/*
 * One object serving two roles: as a Consumer it logs how many campaigns a fetched response holds,
 * and as a metrics sink it wraps the bytes in an EventRecord stamped with the current time and
 * persists it to the SqlEventStore held in owner. kind is not read here.
 */
package app.handlers;

import java.util.HashMap;

import campaigns.FetchResponse;
import eventstore.SqlEventStore;
import inappmessaging.MetricsLogger;
import io.reactivex.functions.Consumer;
import logging.Logging;
import transport.EventRecord;

/**
 * Kind 4 is the fetcher's step for a fetched response; as the metrics sink it owns the event store.
 */
public final class TaggedHandler implements Consumer, MetricsLogger.Sink {
    public final Object owner;
    public final int kind;

    public TaggedHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object response) {
        Logging.logInfo("Successfully fetched " + ((FetchResponse) response).campaigns.size() + " messages from backend");
    }

    @Override
    public void send(byte[] bytes) {
        EventRecord event = new EventRecord("metrics", System.currentTimeMillis(), SqlEventStore.DEFAULT_ENCODING, bytes, new HashMap<>());
        ((SqlEventStore) owner).persist(MetricsLogger.CONTEXT, event);
    }
}
