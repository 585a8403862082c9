package app.handlers;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.MatrixCursor;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.*;
import java.util.function.BiFunction;

import abt.AbtClient;
import campaigns.*;
import eventstore.*;
import inappmessaging.*;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import metrics.*;
import model.*;
import protolite.LiteMessage;
import transport.*;
import upload.EventUploader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * The store is built with a maximum page size of 3, so loadPending returns at most three
     * events from one context.
     */
    final Context app = RuntimeEnvironment.getApplication();
    final SqlEventStore store = new SqlEventStore(app, 3);
    /**
     * Same name as the file CacheStep writes under the files dir, so tests can check that a fetch
     * answer was cached and can age that file.
     */
    final File cacheFile = new File(app.getFilesDir(), "fiam_eligible_campaigns_cache_file");

    /**
     * A clock frozen at the given time, so window and expiry checks get exact boundaries.
     */
    static Clock at(long now) {
        return new Clock() {
            @Override
            public long now() {
                return now;
            }
        };
    }

    /**
     * True if any log message so far contains the text; logs pile up during a test, so a match may
     * come from any earlier step.
     */
    static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    /**
     * Stores an event with transport "t", timestamp 1, the default encoding and no metadata; the
     * returned row id is what the metadata rows point at as event_id.
     */
    long persist(String context, String payload) {
        return store.persist(new EventContext(context), new EventRecord("t", 1, SqlEventStore.DEFAULT_ENCODING, payload.getBytes(), new HashMap<>()));
    }

    /** Each event's payload, or its metric's type, campaign, installation, time and reason, then its metadata. */
    static String describe(Object events) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Object stored : (List<?>) events) {
            EventRecord event = ((StoredEvent) stored).getEvent();
            // Metric events are parsed back from their payload bytes and printed as type,
            // campaign, installation, time and dismiss reason, e.g.
            // "IMPRESSION_EVENT_TYPE,c1,iid,7,null".
            if (event.transportName().equals("metrics")) {
                MetricEvent metric = (MetricEvent) LiteMessage.parseFrom(event.payload());
                text.append(String.join(",", "" + metric.type, metric.campaignId, metric.installationId, "" + metric.timestamp, "" + metric.dismissReason));
            } else {
                text.append(new String(event.payload()));
            }
            // Copying into a TreeMap sorts metadata by key, so two entries always print as {k1=v1,
            // k2=v2} whatever order they were read in.
            text.append(new TreeMap<>(event.metadata())).append(' ');
        }
        // Trimming drops the trailing space; an empty list gives "".
        return text.toString().trim();
    }

    @Test
    public void pendingEventsComeBackInOrderWithTheirMetadata() throws Exception {
        long a = persist("first", "a"), b = persist("first", "b");
        persist("second", "x");
        persist("first", "c");
        // Metadata rows go straight into the table because SqlEventStore.persist writes none; a
        // gets two entries, b one and c none, and the "second" context's x must stay out of the
        // result.
        for (Object[] row : new Object[][]{{a, "k1", "v1"}, {a, "k2", "v2"}, {b, "k3", "v3"}}) {
            store.getWritableDatabase().execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, ?, ?)", row);
        }
        // Kind 0 with an EventUploader and a context is expected to return that context's events
        // in insertion order, each with its own metadata.
        assertEquals("a{k1=v1, k2=v2} b{k3=v3} c{}", describe(new ActionRouter(new EventUploader(store), new EventContext("first"), 0).execute()));
    }

    @Test
    public void unknownContextGivesNoEventsAndMoreThanAPageGiveOnePage() throws Exception {
        for (String payload : "a b c d".split(" ")) {
            persist("first", payload);
        }
        // Four events with a page size of 3 give only the first three, a, b and c.
        assertEquals("a{} b{} c{}", describe(store.loadPending(new EventContext("first"))));
        // A context that was never persisted has no row in transport_contexts, so nothing comes
        // back.
        assertEquals("", describe(store.loadPending(new EventContext("none"))));
    }

    @Test
    public void droppedCountsAreRecordedByNameAndReason() {
        // The sorted map gives per-source counts, which the expected output shows recorded under
        // reason INVALID_PAYLOD: 2 for log-a and 1 for log-b.
        new CallbackHub(new EventUploader(store), new TreeMap<>(Map.of("log-a", 2, "log-b", 1)), 0).execute();
        MatrixCursor cursor = new MatrixCursor(new String[]{"count", "name"});
        cursor.addRow(new Object[]{3, "log-a"});
        // A cursor row of count 3 for log-a is expected to be recorded as MAX_RETRIES_REACHED.
        new MultiCallback(store, 4).apply(cursor);
        // Kind 0 reads the totals back, grouped by source and reason in nested TreeMaps, so log-a
        // sorts before log-b and reasons sort by name.
        assertEquals("{log-a={INVALID_PAYLOD=2, MAX_RETRIES_REACHED=3}, log-b={INVALID_PAYLOD=1}}", new MultiCallback(store, 0).execute().toString());
    }

    /**
     * Runs one fetch through ActionRouter kind 9, with the installation id as a Maybe and an empty
     * ImpressionList. It then checks that the cache and the recorder hold the very same response,
     * both null when the fetch ends empty.
     */
    FetchResponse fetch(BiFunction<String, ImpressionList, FetchResponse> service, String installationId) {
        CampaignFetcher fetcher = new CampaignFetcher(new CampaignCache(app, new Clock()), new Clock(), service);
        // Data collection counts as enabled only when a service is given, so passing null
        // exercises the disabled path.
        fetcher.dataCollection = () -> service != null;
        FetchResponse response = (FetchResponse) ((Maybe) new ActionRouter(fetcher, Maybe.just(installationId), 9).apply(new ImpressionList())).blockingGet();
        assertSame(fetcher.responseCache.cachedResponse, fetcher.responseRecorder.lastResponse);
        return response;
    }

    @Test
    public void fetchedAnswerIsValidatedCachedAndRecorded() {
        FetchResponse answer = new FetchResponse(new ArrayList<>(List.of(new Campaign(1, 0, 9))), 5);
        // The service answers only for installation "iid-1", so the result being this same object
        // shows the id was passed through.
        assertSame(answer, fetch((id, impressions) -> id.equals("iid-1") ? answer : null, "iid-1"));
        // A good answer is both written to the cache file and logged with its campaign count.
        assertTrue(cacheFile.exists() && logged("Successfully fetched 1 messages"));
    }

    @Test
    public void fetchFallsBackToTheEmptyResponseOrEndsEmpty() {
        // With collection disabled, the expected result is the fallback response whose expiration
        // is about now plus one day (86,400,000 ms); the check uses 86,000,000 to allow for
        // elapsed time.
        assertTrue(fetch(null, "iid-1").getExpiration() > System.currentTimeMillis() + 86_000_000L && logged("collection is disabled"));
        // An empty installation id with a service that answers null still yields a response with
        // no campaigns.
        assertTrue(fetch((id, impressions) -> null, "").campaigns.isEmpty());
        // Expiration 0 fails FetchSteps.validateResponse, the error is logged through
        // FetchErrors.fallback, and the fetch ends with no value.
        assertNull(fetch((id, impressions) -> new FetchResponse(new ArrayList<>(), 0), "iid-1"));
        assertTrue(logged("Service fetch error: Fetch response has no expiration"));
        // A service that throws also ends the fetch empty rather than failing the test.
        assertNull(fetch((id, impressions) -> { throw new IllegalStateException(); }, "iid-1"));
    }

    @Test
    public void cacheIsValidBeforeExpirationOrADayAfterItsFile() throws Exception {
        long now = System.currentTimeMillis();
        // MultiCallback kind 5 over a cache is used as a predicate on whether a fetch answer is
        // still valid at the frozen time.
        MultiCallback valid = new MultiCallback(new CampaignCache(app, at(now)), 5);
        FetchResponse noExpiration = new FetchResponse(null, 0);
        // Expiration now + 1 is valid and expiration exactly now is not, so the comparison is
        // strict. With no cache file present, an answer without expiration counts as valid.
        assertTrue(valid.test(new FetchResponse(null, now + 1)) && valid.test(noExpiration) && !valid.test(new FetchResponse(null, now)));
        // A freshly created cache file keeps an answer without expiration valid.
        assertTrue(cacheFile.createNewFile() && valid.test(noExpiration));
        // Once the file's modification time is exactly one day old, the same answer is rejected,
        // so the boundary itself already fails.
        assertTrue(cacheFile.setLastModified(now - 86_400_000L) && !valid.test(noExpiration));
    }

    @Test
    public void campaignsPassOnlyStrictlyInsideTheirWindowUnlessInTestMode() {
        // Only the clock matters for filtering; the cache and service are null.
        CampaignFetcher fetcher = new CampaignFetcher(null, at(10), null);
        MultiCallback filter = new MultiCallback(fetcher, 0);
        // At time 10, window 9 to 11 passes for kinds 1 and 2.
        assertTrue(filter.test(new Campaign(1, 9, 11)) && filter.test(new Campaign(2, 9, 11)));
        // A start equal to now or an end equal to now fails, and kind 3 fails even inside the
        // window.
        assertFalse(filter.test(new Campaign(1, 10, 11)) || filter.test(new Campaign(2, 9, 10)) || filter.test(new Campaign(3, 9, 11)));
        fetcher.responseRecorder.testMode = true;
        // In test mode, kind 3 passes even with an empty 0 to 0 window.
        assertTrue(filter.test(new Campaign(3, 0, 0)));
    }

    /**
     * ActionRouter kind 11 applies a RateLimit to the given stored counters with the clock at 100,
     * waits for the write, and then reads the key's count from the client's cache.
     */
    long count(RateLimitStore stored, String key, long timeToLive) {
        RateLimiterClient client = new RateLimiterClient(new ProtoStorage(new File(app.getFilesDir(), "limits")), at(100));
        ((Completable) new ActionRouter(client, new RateLimit(key, timeToLive), 11).apply(stored)).blockingAwait();
        return client.cached.blockingGet().getCounterOrDefault(key, null).getCount();
    }

    @Test
    public void rateLimitCounterIsRaisedAndWrittenOrStartedAfresh() {
        RateLimitStore stored = new RateLimitStore();
        RateLimitStore.mutableCounters(stored).put("k", new LimitCounter(4, 50));
        // Counter k started at 50 with TTL 60, and 100 < 110, so it is still in its window and
        // goes from 4 to 5.
        assertEquals(5, count(stored, "k", 60));
        assertTrue(new File(app.getFilesDir(), "limits").exists());
        // With TTL 50, 100 < 100 is false, so the window has ended and the counter restarts at 1.
        assertEquals(1, count(stored, "k", 50));
        // A key with no counter starts at 1.
        assertEquals(1, count(stored, "other", 60));
        // The passed-in store's counter is expected to stay 4 after all these calls.
        assertEquals(4, stored.getCounterOrDefault("k", null).getCount());
    }

    @Test
    public void impressionIsAppendedWrittenAndCached() {
        // The store writes to the file "impressions"; the test checks that it appears after an
        // append.
        ImpressionStore impressions = new ImpressionStore(new ProtoStorage(new File(app.getFilesDir(), "impressions")));
        ImpressionList stored = new ImpressionList();
        // The stored list starts with one impression, so the new one should land at index 1.
        ImpressionList.addImpression(stored, new Impression());
        Impression added = new Impression();
        ((Completable) new CallbackHub(impressions, added, 0).apply(stored)).blockingAwait();
        // The cache is expected to hold a list with the added impression appended, while the input
        // list keeps its single entry.
        assertSame(added, impressions.cached.blockingGet().impressions.get(1));
        assertTrue(stored.impressions.size() == 1 && new File(app.getFilesDir(), "impressions").exists());
        // Kind 4 run with a list is expected to put that very list into the cache.
        new CallbackHub(impressions, stored, 4).run();
        assertSame(stored, impressions.cached.blockingGet());
    }

    @Test
    public void metricsReachTheSinkAndListenersHearClicksAndDismissals() throws Exception {
        // Synchronized because notices may be delivered on executor threads as well as the main
        // thread.
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        ListenerManager listeners = new ListenerManager();
        listeners.listeners.put("listener", new ListenerManager.ListenerEntry() {
            @Override
            public void clicked(InAppMessage message, MessageAction action) {
                heard.add("click");
            }

            @Override
            public void dismissed(InAppMessage message, MetricReasons.Reason reason) {
                heard.add("dismiss " + reason);
            }
        });
        // Metrics are sent through a TaggedHandler over the shared store, with installation "iid"
        // and every timestamp fixed at 7.
        MetricsLogger logger = new MetricsLogger(new TaggedHandler(store, 0), new Installations("iid"), listeners, at(7));
        InAppMessage message = new InAppMessage("c1", false);
        // A successful installation id lookup is expected to log an impression for c1.
        new CallbackHub(logger, message, 0).onSuccess("iid");
        // CallbackHub kind 2 over the display callbacks with an action is expected to log a click
        // and notify listeners.
        new CallbackHub(new DisplayCallbacks(logger, message), new MessageAction(), 2).run();
        // ActionRouter kind 7 with SWIPE is expected to log a dismissal with that reason and
        // notify listeners.
        new ActionRouter(new DisplayCallbacks(logger, message), MetricReasons.Reason.SWIPE, 7).run();
        // The message built with true still reaches listeners with AUTO, but the expected store
        // contents show no metric recorded for it.
        new ActionRouter(new DisplayCallbacks(logger, new InAppMessage("test", true)), MetricReasons.Reason.AUTO, 7).run();
        // Waiting on an empty task on the listener executor and then idling the main looper lets
        // queued notices run before the check.
        ListenerManager.executor.submit(() -> { }).get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[click, dismiss SWIPE, dismiss AUTO]", heard.toString());
        // Only c1's three metrics are stored; non-dismiss events carry a null reason, and none
        // carry metadata.
        assertEquals("IMPRESSION_EVENT_TYPE,c1,iid,7,null{} CLICK_EVENT_TYPE,c1,iid,7,null{} DISMISS_EVENT_TYPE,c1,iid,7,SWIPE{}", describe(store.loadPending(MetricsLogger.CONTEXT)));
        // An action log line naming the campaign is expected too.
        assertTrue(logged("event=fiam_action campaign=c1"));
    }

    @Test
    public void eventsProvidersExperimentsAndTaskErrorsAreHandedOn() {
        // With no subscriber set in the holder, running the event hand-off is expected to throw
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> new AsyncWorkTask(Map.entry(new MultiCallback(new events.SubscriberHolder(), 0), ""), new events.Event(), 1).run());
        inject.ProvidedValue holder = new inject.ProvidedValue();
        // Kind 0 is expected to store the supplier's value in the holder.
        new MultiCallback(holder, 0).handle(() -> "provided");
        assertEquals("provided", holder.value);
        AbtClient abt = new AbtClient(true);
        ExperimentPayload experiment = new ExperimentPayload("exp", "v1", "trigger", 5, 6, 7);
        // AsyncWorkTask kind 2 registers the experiment, and the payload's start time 5 becomes
        // the record's Date at 5 ms.
        new AsyncWorkTask(new AbtHelper(abt), experiment, 2).run();
        assertEquals(5, abt.experiments.get(0).startTime().getTime());
        // Without analytics, addExperiment throws ExperimentException; the test expects that to be
        // logged rather than rethrown.
        new AsyncWorkTask(new AbtHelper(new AbtClient(false)), experiment, 2).run();
        assertTrue(logged("missing analytics?"));
        TaskCompletionSource<Object> exception = new TaskCompletionSource<>(), error = new TaskCompletionSource<>();
        Exception cause = new Exception();
        // MultiCallback kind 6 is expected to set an Exception on the task as it is, and to wrap
        // an Error so that the Error becomes the cause.
        new MultiCallback(exception, 6).apply(cause);
        new MultiCallback(error, 6).apply(new Error("broken"));
        assertSame(cause, exception.getTask().getException());
        assertEquals("broken", error.getTask().getException().getCause().getMessage());
    }
}
