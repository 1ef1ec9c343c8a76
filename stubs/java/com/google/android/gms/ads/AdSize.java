// Stand-in for the Google Mobile Ads SDK (not served here): com.google.android.gms.ads.AdSize.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static final AdSize i = new AdSize();

    private AdSize() {
    }

    public static AdSize a(Context context, int width) {
        return new AdSize();
    }
}
