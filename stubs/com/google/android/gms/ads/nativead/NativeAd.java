// Stand-in for ad service (none here): native ad.
package com.google.android.gms.ads.nativead;

public final class NativeAd {
    private final String headline;

    public NativeAd(String headline) { this.headline = headline; }

    public String getHeadline() { return headline; }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
