package app.handlers;

import android.os.SystemClock;

import java.util.HashMap;

import campaigns.FetchResponse;
import eventstore.SqlEventStore;
import inappmessaging.MetricsLogger;
import logging.Logging;
import streamfunctions.StreamConsumer;
import transport.EventRecord;

/**
 * Kind 4 is the fetcher's step for a fetched response. As the metrics sink its owner is the
 * event store, and each event's bytes are stored under the metrics context.
 */
public final class TaggedHandler implements StreamConsumer, MetricsLogger.Sink {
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
        EventRecord event = new EventRecord("metrics", System.currentTimeMillis(), SystemClock.elapsedRealtime(), SqlEventStore.DEFAULT_ENCODING, bytes, null, new HashMap<>());
        ((SqlEventStore) owner).persist(MetricsLogger.CONTEXT, event);
    }
}
