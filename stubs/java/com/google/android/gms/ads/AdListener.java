// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.0.1, which the tests can't run on; see README): com.google.android.gms.ads.AdListener.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    // No ad ever fills: the failure (3, no fill) is posted to the main looper, and the listener is
    // read when it runs, since AdMobHelper sets it after loadAd.
    static void failLater(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener current = listener.get();
            if (current != null) {
                current.onAdFailedToLoad(3);
            }
        });
    }
}
