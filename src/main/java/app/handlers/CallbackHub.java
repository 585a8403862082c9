package app.handlers;

import all.language.translator.hub.englishtosindhitranslator.TextHistoryListActivity;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * One object backs several callback interfaces; kind only picks the branch in run(), while the
 * other callbacks ignore it and rely on target and extra having the matching types.
 */
public final class CallbackHub    implements NativeAd.OnNativeAdLoadedListener, a4.b_2.a_2, a9.a_2, a9.c_2, OnSuccessListener {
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
        z6.w_2 store = (z6.w_2) this.target;
        a8.a_2 entry = (a8.a_2) this.extra;
        a8.b_2 list = (a8.b_2) input;
        a8.b_2 empty = z6.w_2.c;
        Objects.requireNonNull(store);
        // The builder is seeded from the incoming list so the entry is appended after every item
        // already in it.
        b8.w_2.a_2 builder = a8.b_2.A(list);
        builder.k();
        a8.b_2.w((a8.b_2) builder.b, entry);
        a8.b_2 updated = (a8.b_2) builder.i();
        // The rebuilt list, not the incoming one, is passed both to the store and to the follow-up
        // router.
        return store.a.b(updated).d(new ActionRouter(store, updated, 8));
    }

    @Override
    public final Object e() {
        y3.j_2 owner = (y3.j_2) this.target;
        Map map = (Map) this.extra;
        Objects.requireNonNull(owner);
        // Every value must be an Integer, or the unboxing cast throws. An empty map reports
        // nothing.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            owner.i.n(((Integer) entry.getValue()).intValue(), w3.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
       TextHistoryListActivity.HistoryAdapter adapter = (TextHistoryListActivity.HistoryAdapter) this.target;
       View view = (View) this.extra;
       Objects.requireNonNull(adapter);
       // The row view must contain fl_adplaceholder, or the removeAllViews call below throws.
       FrameLayout frameLayout = view.findViewById(all.language.translator.hub.englishtosindhitranslator.R.id.fl_adplaceholder);
       NativeAdView nativeAdView = (NativeAdView) adapter.outer.getLayoutInflater().inflate(all.language.translator.hub.englishtosindhitranslator.R.layout.ad_unified, null);
       TextHistoryListActivity textHistoryListActivity = adapter.outer;
       textHistoryListActivity.populateNativeAdView(nativeAd, nativeAdView);
       // Clearing first keeps a reused row from stacking a previous ad under the new one.
       frameLayout.removeAllViews();
       frameLayout.addView(nativeAdView);
    }

    @Override
    public final void onSuccess(Object obj) {
        z6.g0_2 logger = (z6.g0_2) this.target;
        d7.h_2 message = (d7.h_2) this.extra;
        String str = (String) obj;
        z6.g0_2.b_2 sink = logger.a_5;
        o6.j_2 eventType = o6.j_2.IMPRESSION_EVENT_TYPE;
        b8.w_2.a_2 builder = logger.a(message, str);
        builder.k();
        o6.a_2.x((o6.a_2) builder.b, eventType);
        // The sink field is cast to EngagementLogger, so any other sink type fails with
        // ClassCastException.
        byte[] bytes = ((o6.a_2) builder.i()).f();
        ((EngagementLogger) sink).b(bytes);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                z6.q_2 callbacks = (z6.q_2) this.target;
                d7.a_2 action = (d7.a_2) this.extra;
                z6.g0_2 eventLogger = callbacks.f;
                d7.h_2 campaign = callbacks.h;
                Objects.requireNonNull(eventLogger);
                // The listener and the "fiam_action" log are skipped when the flag is set, but the
                // listeners below are still notified.
                if (!campaign.b.a) {
                    eventLogger.c.getId().addOnSuccessListener(new ActionRouter(eventLogger, campaign, 10));
                    eventLogger.c(campaign, "fiam_action", true);
                }
                Iterator<z6.k_2.a_2> it = eventLogger.f.a_5.values().iterator();
                while (it.hasNext()) {
                    // Each listener gets its own task on the shared executor, so notifications do
                    // not run on the calling thread.
                    z6.k_2.f.execute(new z6.j_2(it.next(), campaign, action));
                }
                return;
            case 4:
                z6.w_2 cache = (z6.w_2) this.target;
                a8.b_2 list = (a8.b_2) this.extra;
                a8.b_2 empty = z6.w_2.c;
                cache.b(list);
                return;
            default:
                z6.r0_2 repository = (z6.r0_2) this.target;
                z6.p0_2 item = (z6.p0_2) this.extra;
                z6.p0_2 initial = z6.r0_2.d;
                Objects.requireNonNull(repository);
                // A null item fails here with "item is null" before anything is stored.
                Objects.requireNonNull(item, "item is null");
                repository.c = new h9.m_2<>(item);
                return;
        }
    }
}
