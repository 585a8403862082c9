// Stand-in for ad service (none here): dismissed as soon as shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public final class InterstitialAd {
    private final Runnable onDismissed;

    public InterstitialAd(Runnable onDismissed) { this.onDismissed = onDismissed; }

    /**
     * Dismissal is reported immediately and nothing is displayed, while the real interstitial
     * reports dismissal only after the user closes it.
     */
    public void show(Activity activity) { onDismissed.run(); }
}
