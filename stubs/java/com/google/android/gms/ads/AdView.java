// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.0.1, which the tests can't run on; see README): com.google.android.gms.ads.AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the SDK keeps this size.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        AdListener.failLater(() -> listener);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
