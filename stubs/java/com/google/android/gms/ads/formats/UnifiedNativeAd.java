// Stand-in for the Google Mobile Ads SDK (not served here): com.google.android.gms.ads.formats.UnifiedNativeAd.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public abstract static class Image {
        public abstract Drawable a();
    }

    // Destroys the ad.
    public abstract void a();

    // Advertiser.
    public abstract String b();

    // Body.
    public abstract String c();

    // Call to action.
    public abstract String d();

    // Headline.
    public abstract String e();

    // Icon.
    public abstract Image f();

    // Price.
    public abstract String h();

    // Star rating.
    public abstract Double i();

    // Store.
    public abstract String j();
}
