/*
 * Adapts one owner object to many callbacks: event-store cleanup and metrics loading,
 * campaign-cache and campaign-window filters, and rate-limit persistence. It also covers error
 * forwarding to a task, deferred value injection, in-app update prompting and progress-dialog
 * dismissal. Each method casts owner to the type it needs, so an instance works only with the
 * methods matching its owner's type. The rate-limit write chains to CallbackHub, whose default run
 * branch then caches the written item on the same client.
 */
package app.handlers;

import all.language.translator.hub.englishtosindhitranslator.MainActivity;

import android.app.ProgressDialog;
import android.content.IntentSender;
import android.database.Cursor;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import campaigns.Campaign;
import campaigns.FetchResponse;
import events.Event;
import events.EventHandler;
import events.SubscriberHolder;
import eventstore.SqlEventStore;
import inappmessaging.CampaignCache;
import inappmessaging.CampaignFetcher;
import inappmessaging.Clock;
import inappmessaging.RateLimitStore;
import inappmessaging.RateLimiterClient;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import inject.Deferred;
import inject.ProvidedValue;
import inject.Provider;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import synchronization.SyncGuard;
import transport.DropReason;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * kind picks the branch in apply() and test(), while the other callbacks ignore it.
 */
public final class MultiCallback implements OnFailureListener, OnSuccessListener, SyncGuard.Section, SqlEventStore.Callback, Predicate, Function, Deferred.DeferredHandler, EventHandler {
    public final int kind;
    public final Object owner;

    public MultiCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handle(Event event) {
        // Only checks that the holder's subscriber is set, throwing NullPointerException if it is
        // not; the event itself is unused.
        Objects.requireNonNull(((SubscriberHolder) this.owner).subscriber);
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 4:
                SqlEventStore store = (SqlEventStore) this.owner;
                Cursor cursor = (Cursor) input;
                Objects.requireNonNull(store);
                // Each row is read as an int count in column 0 and a string key in column 1, and
                // is recorded as dropped for reaching max retries. An empty cursor records
                // nothing.
                while (cursor.moveToNext()) {
                    store.recordDropped(cursor.getInt(0), DropReason.MAX_RETRIES_REACHED, cursor.getString(1));
                }
                return null;
            case 6:
                TaskCompletionSource source = (TaskCompletionSource) this.owner;
                Throwable error = (Throwable) input;
                // setException accepts only Exception, so other Throwables such as Error are
                // wrapped in RuntimeException.
                if (error instanceof Exception) {
                    source.setException((Exception) error);
                } else {
                    source.setException(new RuntimeException(error));
                }
                // Returning an empty Maybe lets the stream finish without a value once the failure
                // has been handed to the task.
                return MaybeEmpty.INSTANCE;
            default:
                RateLimiterClient client = (RateLimiterClient) this.owner;
                RateLimitStore item = (RateLimitStore) input;
                // Kind 6 has no named case in CallbackHub.run, so once the write completes that
                // callback takes its default branch and caches item on client.
                return client.storage.write(item).doOnComplete(new CallbackHub(client, item, 6));
        }
    }

    @Override
    public final void handle(Provider provider) {
        ProvidedValue holder = (ProvidedValue) this.owner;
        Objects.requireNonNull(holder);
        // Resolves the provider when the value is delivered and stores the result in the holder.
        holder.value = provider.get();
    }

    @Override
    public final boolean test(Object obj) {
        boolean valid;
        switch (kind) {
            case 5:
                CampaignCache cache = (CampaignCache) this.owner;
                Objects.requireNonNull(cache);
                FetchResponse response = (FetchResponse) obj;
                long expiration = response.getExpiration();
                long now = cache.clock.now();
                File file = new File(cache.application.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
                // Example: with an expiration of 5000, a now of 4000 is valid and a now of 5000 is
                // not. An expiration of 0 falls back to the cache file, and a missing file counts
                // as valid.
                if (expiration != 0) {
                    valid = now < expiration;
                } else if (!file.exists()) {
                    valid = true;
                } else {
                    // without an expiration the cache file is trusted for one day
                    valid = now < file.lastModified() + TimeUnit.DAYS.toMillis(1);
                }
                return valid;
            default:
                CampaignFetcher fetcher = (CampaignFetcher) this.owner;
                Campaign campaign = (Campaign) obj;
                // In test mode every campaign passes without any time check.
                if (fetcher.responseRecorder.testMode) {
                    return true;
                }
                Clock clock = fetcher.clock;
                long start;
                long end;
                if (campaign.kind() == 1) {
                    start = campaign.vanilla().startTime();
                    end = campaign.vanilla().endTime();
                } else if (campaign.kind() == 2) {
                    start = campaign.experimental().startTime();
                    end = campaign.experimental().endTime();
                } else {
                    // Campaigns of any kind other than 1 or 2 are rejected.
                    return false;
                }
                long current = clock.now();
                // Both bounds are exclusive: with start 100 and end 200, a time of 100 or 200
                // fails and 150 passes.
                return current > start && current < end;
        }
    }

    @Override
    public void onFailure(Exception exception) {
        ProgressDialog progressDialog = (ProgressDialog) this.owner;
        // The exception is ignored; a failure only removes the dialog.
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(Object obj) {
        MainActivity mainActivity = (MainActivity) this.owner;
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        Objects.requireNonNull(mainActivity);
        // The flow starts only when availability is 2 and the default options yield an intent. The
        // result returns to the activity under request code 999, and a SendIntentException is
        // swallowed, leaving no prompt.
        if (updateInfo.availability == 2 && updateInfo.intentFor(AppUpdateOptions.defaultOptions(0)) != null) {
            try {
                mainActivity.appUpdateManager.startUpdateFlowForResult(updateInfo, 0, mainActivity, 999);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }

    @Override
    public final Object execute() {
        return ((SqlEventStore) this.owner).loadClientMetrics();
    }
}
