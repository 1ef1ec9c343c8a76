// Stand-in for the Audience Network SDK (not served here): set-up that the ads check before loading.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
