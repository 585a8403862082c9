// Stand-in for the store's review info (no Play Store here): a() is the confirmation intent, b() says no UI is needed.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    private final PendingIntent confirmationIntent;
    private final boolean noUi;

    public ReviewInfo(PendingIntent confirmationIntent, boolean noUi) {
        this.confirmationIntent = confirmationIntent;
        this.noUi = noUi;
    }

    public PendingIntent a() { return confirmationIntent; }

    public boolean b() { return noUi; }
}
