// Stand-in for Play review info (no Play Store here): the confirmation intent, and noUi when no UI is needed.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public record ReviewInfo(PendingIntent confirmationIntent, boolean noUi) {
}
