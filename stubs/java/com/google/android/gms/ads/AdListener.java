// Stand-in for the Google Mobile Ads SDK (not served here): com.google.android.gms.ads.AdListener.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void d() {
    }

    public void f() {
    }

    public void a() {
    }
}
