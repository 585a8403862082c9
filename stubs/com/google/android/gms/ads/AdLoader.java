// Stand-in for ad service (none here): a placeholder native ad at once.
package com.google.android.gms.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    public static void load(NativeAd.OnNativeAdLoadedListener listener) {
        // The listener gets a fixed "Ad" headline at once, on the calling thread; the real
        // AdLoader loads an ad asynchronously and may fail.
        listener.onNativeAdLoaded(new NativeAd("Ad"));
    }
}
