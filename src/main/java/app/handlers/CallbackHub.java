/*
 * Adapts one object to several callback interfaces from ad loading, in-app messaging, RxJava and
 * event upload. Each method casts the two stored references, target and extra, to the types it
 * expects. Only run() reads kind, which chooses among a click-action branch, an impression-list
 * write and a rate-limit cache update. apply, execute, onNativeAdLoaded and onSuccess each assume
 * one fixed pair of types, so a mismatched pairing fails with ClassCastException at the first
 * cast.
 */
package app.handlers;

import all.language.translator.hub.englishtosindhitranslator.R;
import all.language.translator.hub.englishtosindhitranslator.TextHistoryListActivity;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnSuccessListener;

import campaigns.Impression;
import campaigns.ImpressionList;
import inappmessaging.ClickNotice;
import inappmessaging.DisplayCallbacks;
import inappmessaging.ImpressionStore;
import inappmessaging.ListenerManager;
import inappmessaging.MetricsLogger;
import inappmessaging.RateLimitStore;
import inappmessaging.RateLimiterClient;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeJust;
import metrics.EventType;
import metrics.MetricEvent;
import model.InAppMessage;
import model.MessageAction;
import protolite.LiteMessage;
import synchronization.SyncGuard;
import transport.DropReason;
import upload.EventUploader;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CallbackHub implements NativeAd.OnNativeAdLoadedListener, SyncGuard.Section, Action, Function, OnSuccessListener {
    /**
     * Read only by run(): 2 and 4 select their own branches, and any other value, such as the 6
     * passed from MultiCallback, takes the default rate-limit branch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public CallbackHub(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object input) {
        ImpressionStore store = (ImpressionStore) this.target;
        Impression entry = (Impression) this.extra;
        ImpressionList list = (ImpressionList) input;
        Objects.requireNonNull(store);
        LiteMessage.Builder builder = ImpressionList.newBuilder(list);
        builder.beginWrite();
        ImpressionList.addImpression((ImpressionList) builder.message, entry);
        ImpressionList updated = (ImpressionList) builder.build();
        // The storage write's result is returned with an ActionRouter (kind 8, holding updated,
        // the input list plus entry) attached. That ActionRouter runs only once the write
        // completes, not when apply returns.
        return store.storage.write(updated).doOnComplete(new ActionRouter(store, updated, 8));
    }

    @Override
    public final Object execute() {
        EventUploader uploader = (EventUploader) this.target;
        Map map = (Map) this.extra;
        Objects.requireNonNull(uploader);
        // Each entry maps a key to a drop count, and every one is recorded under INVALID_PAYLOD.
        // An empty map records nothing, and a null value throws NullPointerException when unboxed.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            uploader.eventStore.recordDropped(((Integer) entry.getValue()).intValue(), DropReason.INVALID_PAYLOD, (String) entry.getKey());
        }
        // The section yields no value; its only effect is the recorded drops.
        return null;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
       TextHistoryListActivity.HistoryAdapter adapter = (TextHistoryListActivity.HistoryAdapter) this.target;
       View view = (View) this.extra;
       Objects.requireNonNull(adapter);
       FrameLayout frameLayout = view.findViewById(R.id.fl_adplaceholder);
       // Inflates the ad layout without a parent and fills it from nativeAd. It then replaces
       // whatever the placeholder held, so a reused row shows only the latest ad.
       NativeAdView nativeAdView = (NativeAdView) adapter.outer.getLayoutInflater().inflate(R.layout.ad_unified, null);
       adapter.outer.populateNativeAdView(nativeAd, nativeAdView);
       frameLayout.removeAllViews();
       frameLayout.addView(nativeAdView);
    }

    @Override
    public final void onSuccess(Object obj) {
        MetricsLogger logger = (MetricsLogger) this.target;
        InAppMessage message = (InAppMessage) this.extra;
        // The success value is the installation id, which goes into the event built for message
        // before the event's type is set to impression.
        String installationId = (String) obj;
        MetricsLogger.Sink sink = logger.sink;
        EventType eventType = EventType.IMPRESSION_EVENT_TYPE;
        LiteMessage.Builder builder = logger.newEventBuilder(message, installationId);
        builder.beginWrite();
        MetricEvent.setType((MetricEvent) builder.message, eventType);
        // The sink field is cast to TaggedHandler, so any other sink type fails with
        // ClassCastException.
        byte[] bytes = ((MetricEvent) builder.build()).toByteArray();
        ((TaggedHandler) sink).send(bytes);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                DisplayCallbacks callbacks = (DisplayCallbacks) this.target;
                MessageAction action = (MessageAction) this.extra;
                MetricsLogger eventLogger = callbacks.metricsLogger;
                InAppMessage message = callbacks.message;
                Objects.requireNonNull(eventLogger);
                // Test messages skip the installation-id lookup and the action event log, but the
                // listeners below are still notified for them.
                if (!message.metadata.testMessage) {
                    eventLogger.installations.getId().addOnSuccessListener(new ActionRouter(eventLogger, message, 10));
                    eventLogger.logEvent(message, "fiam_action", true);
                }
                Iterator<ListenerManager.ListenerEntry> it = eventLogger.listenerManager.listeners.values().iterator();
                while (it.hasNext()) {
                    // Each registered listener gets its own ClickNotice task on ListenerManager's
                    // executor; with no listeners nothing is submitted.
                    ListenerManager.executor.execute(new ClickNotice(it.next(), message, action));
                }
                return;
            case 4:
                ImpressionStore store = (ImpressionStore) this.target;
                ImpressionList list = (ImpressionList) this.extra;
                // Kind 4 only persists the list held in extra.
                store.write(list);
                return;
            default:
                RateLimiterClient client = (RateLimiterClient) this.target;
                RateLimitStore item = (RateLimitStore) this.extra;
                Objects.requireNonNull(client);
                Objects.requireNonNull(item, "item is null");
                // Caches item on the client as an already-resolved Maybe. A null item throws here
                // with the message "item is null" rather than being cached.
                client.cached = new MaybeJust<>(item);
                return;
        }
    }
}
