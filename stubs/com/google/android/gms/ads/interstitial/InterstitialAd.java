// Stand-in for the ad service's interstitial (no ad service here): showing it reports its dismissal at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public final class InterstitialAd {
    private final Runnable onDismissed;

    public InterstitialAd(Runnable onDismissed) { this.onDismissed = onDismissed; }

    public void show(Activity activity) { onDismissed.run(); }
}
