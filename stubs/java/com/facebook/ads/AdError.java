// Stand-in for the Audience Network SDK (audience-network-sdk 5.8.0 loads its code from a DEX file at run time, which the tests' JVM can't): why a load failed.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {

    public static final AdError NO_FILL = new AdError(1001, "No fill");
    public static final AdError NOT_INITIALIZED = new AdError(2002, "AudienceNetworkAds.initialize was not called");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    // No ad ever fills here: the failure reaches the listener on the main looper, after loadAd returns.
    static void reportFailure(final Ad ad, final AdListener listener) {
        final AdError error = AudienceNetworkAds.initialized ? NO_FILL : NOT_INITIALIZED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, error);
                }
            }
        });
    }
}
