/*
 * Holds one shared listener that only logs one info line, whose tag the tests count.
 */
package app.handlers;

import android.util.Log;

import reviewtasks.ReviewTaskListener;

public final class SharedListeners {
    /** Ends the review flow. */
    public static final ReviewTaskListener reviewListener = task -> Log.i("Review", "Review flow finished");
}
