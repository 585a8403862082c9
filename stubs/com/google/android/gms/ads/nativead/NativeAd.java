// Stand-in for the ad service's native ad (no ad service here).
package com.google.android.gms.ads.nativead;

public final class NativeAd {
    private final String headline;

    public NativeAd(String headline) { this.headline = headline; }

    public String getHeadline() { return headline; }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
