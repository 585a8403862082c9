// Stand-in for Play review client (no Play Store here).
package reviewclient;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.ReviewInfo;

import reviewtasks.ReviewTask;

public final class ReviewClient {
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public ReviewClient(Context context) { this.context = context; }

    public ReviewTask<ReviewInfo> requestReviewFlow() {
        ReviewTask<ReviewInfo> task = new ReviewTask<>();
        // Completes at once here; Play's review client asks the Play Store and completes later.
        task.setResult(new ReviewInfo(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE), false));
        return task;
    }
}
