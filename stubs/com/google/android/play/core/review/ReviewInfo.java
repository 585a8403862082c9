// Stand-in for Play review info (no Play Store here): a() is the confirmation intent, b() "no UI needed".
package com.google.android.play.core.review;

import android.app.PendingIntent;

public record ReviewInfo(PendingIntent a, boolean b) {
}
