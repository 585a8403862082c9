/*
 * Routes many unrelated callbacks through one class: each instance carries an owner, a payload and
 * a kind, and whichever interface method is called casts them to the types its branch needs. apply
 * serves the event store read (kind 5), the campaign fetch (kind 9), rate-limit counting (kind 11)
 * and the counter increment for any other kind. run and onSuccess also switch on kind, while
 * onComplete, execute and onNativeAdLoaded ignore it. The kind-11 branch builds a second
 * ActionRouter of kind 12 for its increment step, and that instance lands in apply's default
 * branch.
 */
package app.handlers;

import all.language.translator.hub.englishtosindhitranslator.ImageTranslateActivity;
import all.language.translator.hub.englishtosindhitranslator.MainActivity;
import all.language.translator.hub.englishtosindhitranslator.R;
import all.language.translator.hub.englishtosindhitranslator.TextHistoryListActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;

import campaigns.FetchResponse;
import campaigns.ImpressionList;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import eventreading.EventRowCollector;
import eventstore.SimpleStoredEvent;
import eventstore.SqlEventStore;
import eventstore.StoredEvent;
import inappmessaging.CacheStep;
import inappmessaging.CampaignCache;
import inappmessaging.CampaignFetcher;
import inappmessaging.DismissNotice;
import inappmessaging.DisplayCallbacks;
import inappmessaging.FetchErrors;
import inappmessaging.FetchSteps;
import inappmessaging.ImpressionStore;
import inappmessaging.InstallationIdListener;
import inappmessaging.LimitCheck;
import inappmessaging.LimitCounter;
import inappmessaging.ListenerManager;
import inappmessaging.MetricsLogger;
import inappmessaging.RateLimitStore;
import inappmessaging.RateLimiterClient;
import io.reactivex.Maybe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.maybe.MaybeFilter;
import io.reactivex.internal.operators.maybe.MaybeJust;
import io.reactivex.internal.operators.maybe.MaybeMap;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableSwitchIfEmpty;
import logging.Logging;
import metrics.EventType;
import metrics.MetricEvent;
import metrics.MetricReasons;
import model.InAppMessage;
import model.RateLimit;
import protolite.LiteMessage;
import recognition.RecognizedText;
import reviewclient.ReviewClient;
import reviewreceiver.ReviewResultReceiver;
import reviewtasks.ReviewTask;
import reviewtasks.ReviewTaskListener;
import reviewtasks.ReviewTaskSource;
import synchronization.SyncGuard;
import transport.EventContext;
import transport.EventRecord;
import upload.EventUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

// One shared callback; kind selects which of its actions runs.
public final class ActionRouter implements OnSuccessListener, ReviewTaskListener, NativeAd.OnNativeAdLoadedListener, SyncGuard.Section, SqlEventStore.Callback, Action, Function {
    /**
     * owner is the object a branch acts on and payload its extra argument; both are cast per
     * branch, so their real types depend on kind and on which method is called.
     */
    public final Object payload, owner;
    public final int kind;
    public ActionRouter(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Dispatches on kind; input is the value handed in by the stream or read step, and its type
     * also depends on the branch.
     */
    @Override
    public final Object apply(final Object input) {
        switch (this.kind) {
            // Reads the stored events for one context and attaches their metadata; the returned
            // list keeps the order the events query gave.
            case 5: {
                SqlEventStore eventStore = (SqlEventStore) owner;
                EventContext eventContext = (EventContext) payload;
                SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) input;
                ArrayList events = new ArrayList();
                // A null id means the context has no row, so events stays empty and only the
                // metadata step runs.
                Long contextId = eventStore.getContextId(sqLiteDatabase, eventContext);
                if (contextId != null) {
                    // The last query argument is the LIMIT, so at most the configured max page
                    // size of events is read; the collector adds each row to events.
                    SqlEventStore.readCursor(sqLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.config.getMaxPageSize())), new EventRowCollector(eventStore, events, eventContext));
                }
                HashMap metadataByEvent = new HashMap();
                // Builds the id list for the metadata query; for example, events with ids 4 and 7
                // give "event_id IN (4,7)", and no comma follows the last id.
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i = 0; i < events.size(); ++i) {
                    sb.append(((StoredEvent) events.get(i)).getId());
                    if (i < events.size() - 1) {
                        sb.append(',');
                    }
                }

                sb.append(')');
                // The metadata rows end up in metadataByEvent keyed by event id, each value a set
                // of name/value entries, as the loop below reads them.
                SqlEventStore.readCursor(sqLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new TaggedCallback(metadataByEvent, 3));
                // ListIterator.set replaces each event in place, so the list keeps its order and
                // size; events without metadata keep the record they were loaded with.
                ListIterator listIterator = events.listIterator();

                while (listIterator.hasNext()) {
                    StoredEvent storedEvent = (StoredEvent) listIterator.next();
                    if (metadataByEvent.containsKey(storedEvent.getId())) {
                        EventRecord.Builder recordBuilder = storedEvent.getEvent().toBuilder();
                        Iterator metadataIterator = ((Set) metadataByEvent.get(storedEvent.getId())).iterator();

                        while (metadataIterator.hasNext()) {
                            SqlEventStore.Metadata metadata = (SqlEventStore.Metadata) metadataIterator.next();
                            recordBuilder.addMetadata(metadata.name, metadata.value);
                        }

                        // The rebuilt event keeps the old id and context but carries the record
                        // with all of its metadata added.
                        listIterator.set(new SimpleStoredEvent(storedEvent.getId(), storedEvent.getContext(), recordBuilder.build()));
                    }
                }

                return events;
            }
            // Given the impression list, returns a Maybe of the fetch response; when data
            // collection is off, the source Maybe is not used and the empty response is emitted
            // instead.
            case 9: {
                final CampaignFetcher campaignFetcher = (CampaignFetcher) owner;
                Maybe source = (Maybe) payload;
                ImpressionList impressionList = (ImpressionList) input;
                Maybe result;
                if (!campaignFetcher.dataCollection.isEnabled()) {
                    Logging.logInfo("Automatic data collection is disabled, not attempting campaign fetch from service.");
                    result = new MaybeJust<>(CampaignFetcher.emptyResponse());
                } else {
                    // The source value must pass campaignFilter before the kind-11 TaggedMapper
                    // maps it with the campaign fetcher and the impression list.
                    Maybe fetch = new MaybeMap<>(new MaybeFilter<>(source, SharedFilters.campaignFilter), new TaggedMapper(campaignFetcher, impressionList, 11));
                    // The response goes through validation, the kind-4 handler, the cache and the
                    // recorder in this order; doOnError and onErrorResumeNext come after all of them,
                    // so they also cover failures in those steps.
                    result = fetch.switchIfEmpty(new MaybeJust<>(CampaignFetcher.emptyResponse()))
                            .doOnSuccess(FetchSteps.validateResponse)
                            .doOnSuccess(new TaggedHandler(campaignFetcher, 4))
                            .doOnSuccess(new CacheStep(campaignFetcher.responseCache, 1))
                            .doOnSuccess(new TaggedCallback(campaignFetcher.responseRecorder, 3))
                            .doOnError(FetchErrors.fallback)
                            .onErrorResumeNext(MaybeEmpty.INSTANCE);
                }
                // A filtered-out source yields the empty response through switchIfEmpty. Any error
                // is passed to FetchErrors.fallback and then becomes a Maybe that completes with
                // no value, so callers never see the error itself.
                return result;
            }
            // Builds a completable that counts one more use of rateLimit and hands the new store
            // to the kind-10 MultiCallback; the increment and the handoff happen only when it is
            // subscribed.
            case 11: {
                final RateLimiterClient rateLimiterClient = (RateLimiterClient) this.owner;
                RateLimit rateLimit = (RateLimit) this.payload;
                RateLimitStore rateLimitStore = (RateLimitStore) input;
                // A key with no stored counter gets a fresh counter from newCounter.
                LimitCounter counter = rateLimitStore.getCounterOrDefault(rateLimit.getKey(), rateLimiterClient.newCounter());
                Objects.requireNonNull(counter, "The item is null");
                ObservableJust current = new ObservableJust<>(counter);
                // The limit check filters the counter; if it fails, the switch carries on with a
                // fresh counter instead.
                ObservableFilter withinWindow = new ObservableFilter<>(current, new LimitCheck(rateLimiterClient, rateLimit, 1));
                ObservableSwitchIfEmpty counterOrFresh = new ObservableSwitchIfEmpty<>(withinWindow, new ObservableJust<>(rateLimiterClient.newCounter()));
                // Kind 12 falls into apply's default branch, which raises the chosen counter by
                // one and puts it into a new store.
                ObservableMap raised = new ObservableMap<>(counterOrFresh, new ActionRouter(rateLimitStore, rateLimit, 12));
                // false is the delayErrors flag, so an error ends the stream at once rather than
                // after the other inner completables.
                return new ObservableFlatMapCompletableCompletable<>(raised, new MultiCallback(rateLimiterClient, 10), false);
            }
            // Serves kind 12 from the kind-11 chain: owner is the store, payload the limit, and
            // input the counter chosen there.
            default: {
                RateLimitStore rateLimitStore = (RateLimitStore) owner;
                RateLimit rateLimit = (RateLimit) payload;
                LimitCounter counter = (LimitCounter) input;
                // Rebuild the counter with its count raised by one and store it under the limit's key.
                LiteMessage.Builder counterBuilder = LimitCounter.newBuilder(counter);
                // beginWrite is called before each direct change to the builder's message,
                // including the second write below.
                counterBuilder.beginWrite();
                LimitCounter.clearCount((LimitCounter) counterBuilder.message);
                // Example: a counter with count 4 comes out with count 5; the count is cleared
                // first and then set.
                long count = counter.getCount() + 1L;
                counterBuilder.beginWrite();
                LimitCounter.setCount((LimitCounter) counterBuilder.message, count);
                LimitCounter updatedCounter = (LimitCounter) counterBuilder.build();
                LiteMessage.Builder storeBuilder = RateLimitStore.newBuilder(rateLimitStore);
                String key = rateLimit.getKey();
                // A null key throws here, before the store builder is written.
                Objects.requireNonNull(key);
                storeBuilder.beginWrite();
                RateLimitStore.mutableCounters((RateLimitStore) storeBuilder.message).put(key, updatedCounter);
                // Returns the store built from rateLimitStore, with the limit's key mapped to the
                // raised counter.
                return storeBuilder.build();
            }
        }
    }

    /**
     * Handles the result of a review-info request: on success it starts the review flow, and on
     * failure it only calls the activity's onReviewUnavailable.
     */
    @Override
    public final void onComplete(ReviewTask task) {
        MainActivity mainActivity = (MainActivity) owner;
        ReviewClient reviewClient = (ReviewClient) payload;
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            ReviewTask flowTask;
            // When no UI is needed, the flow task is one already finished with a null result, so
            // no activity is started.
            if (reviewInfo.noUi()) {
                flowTask = new ReviewTask<>();
                flowTask.setResult(null);
            } else {
                // Otherwise the review UI is shown through PlayCoreDialogWrapperActivity, which
                // gets the confirmation intent, the current system UI visibility flags and a
                // receiver bound to the review client's handler.
                Intent intent = new Intent(mainActivity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.confirmationIntent());
                intent.putExtra("window_flags", mainActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                ReviewTaskSource taskSource = new ReviewTaskSource();
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewClient.handler, taskSource));
                mainActivity.startActivity(intent);
                // flowTask comes from the same task source that was handed to the result receiver.
                flowTask = taskSource.task;
            }
            // Both paths end with the shared review listener attached to the flow task.
            flowTask.addListener(SharedListeners.reviewListener);
        } else {
            mainActivity.onReviewUnavailable();
        }
    }

    /**
     * Runs as the guarded section: it returns the store's pending events for the payload context,
     * and that list becomes the section's result.
     */
    @Override
    public final Object execute() {
        EventUploader uploader = (EventUploader) owner;
        EventContext eventContext = (EventContext) payload;
        return uploader.eventStore.loadPending(eventContext);
    }

    /**
     * Dispatches on kind: kind 0 receives recognized text, and any other kind receives an
     * installation id string.
     */
    @Override
    public final void onSuccess(Object object) {
        switch (this.kind) {
            case 0: {
                final ImageTranslateActivity imageTranslateActivity = (ImageTranslateActivity) owner;
                final ProgressDialog progressDialog = (ProgressDialog) payload;
                final RecognizedText recognizedText = (RecognizedText) object;
                // The dialog is dismissed before any text work, so it closes even when no blocks
                // were found.
                progressDialog.dismiss();
                StringBuilder sb = new StringBuilder();
                Iterator<RecognizedText.Block> blockIterator = recognizedText.blocks.iterator();
                while (blockIterator.hasNext()) {
                    // Each line becomes one paragraph, with its inner newlines turned into spaces
                    // and a blank line after it. For example, lines "Hello\nthere" and "World"
                    // give "Hello there\n\nWorld" after trim; block boundaries add nothing extra.
                    for (RecognizedText.Line line : blockIterator.next().lines) {
                        sb.append(line.text.replace("\n", " "));
                        sb.append("\n\n");
                    }
                }
                String text = sb.toString().trim();
                // Existing input is cleared first and then replaced with the recognized text,
                // which is empty if no lines were found.
                if (imageTranslateActivity.inputText.getText().toString().length() != 0) {
                    imageTranslateActivity.inputText.getText().clear();
                }
                imageTranslateActivity.inputText.setText(text);
                return;
            }
            // Logs a click metric for the in-app message once the installation id is known: the
            // event is built for that message and id, typed as a click, serialized and sent to the
            // sink.
            default: {
                MetricsLogger metricsLogger = (MetricsLogger) owner;
                InAppMessage message = (InAppMessage) payload;
                String installationId = (String) object;
                MetricsLogger.Sink sink = metricsLogger.sink;
                EventType eventType = EventType.CLICK_EVENT_TYPE;
                LiteMessage.Builder eventBuilder = metricsLogger.newEventBuilder(message, installationId);
                eventBuilder.beginWrite();
                MetricEvent.setType((MetricEvent) eventBuilder.message, eventType);
                byte[] bytes = ((MetricEvent) eventBuilder.build()).toByteArray();
                ((TaggedHandler) sink).send(bytes);
                return;
            }
        }
    }

    /**
     * Dispatches on kind to cache a fetched response (6), report a dismissal (7) or save an
     * impression list (any other kind).
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                ((CampaignCache) owner).cachedResponse = (FetchResponse) payload;
                return;
            case 7: {
                DisplayCallbacks displayCallbacks = (DisplayCallbacks) owner;
                MetricReasons.Reason reason = (MetricReasons.Reason) payload;
                MetricsLogger metricsLogger = displayCallbacks.metricsLogger;
                InAppMessage message = displayCallbacks.message;
                // Test messages skip the metric, which is sent only after the installation id
                // lookup succeeds.
                if (!message.metadata.testMessage) {
                    metricsLogger.installations.getId().addOnSuccessListener(new InstallationIdListener(metricsLogger, message, reason));
                }
                // Every registered listener is still notified, test messages included, each on the
                // manager's executor with its own DismissNotice.
                for (ListenerManager.ListenerEntry entry : metricsLogger.listenerManager.listeners.values()) {
                    ListenerManager.executor.execute(new DismissNotice(entry, message, reason, 2));
                }
                return;
            }
            default: {
                ImpressionStore impressionStore = (ImpressionStore) owner;
                ImpressionList impressionList = (ImpressionList) payload;
                impressionStore.write(impressionList);
                return;
            }
        }
    }

    /**
     * Shows a loaded native ad in a history list item: payload is the item's view, and its
     * placeholder frame gets a newly inflated ad view.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        TextHistoryListActivity textHistoryListActivity = (TextHistoryListActivity) owner;
        View view = (View) payload;
        FrameLayout frameLayout = view.findViewById(R.id.fl_adplaceholder);
        // Inflated with a null parent, so the view is free to be added to the frame below.
        NativeAdView nativeAdView = (NativeAdView) textHistoryListActivity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        textHistoryListActivity.populateNativeAdView(nativeAd, nativeAdView);
        // Old content is removed first, so the frame ends up holding only this ad view.
        frameLayout.removeAllViews();
        frameLayout.addView(nativeAdView);
    }
}
