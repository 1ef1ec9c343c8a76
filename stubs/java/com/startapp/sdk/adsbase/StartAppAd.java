// Stand-in for the StartApp SDK (not served here): ad entry points; no ad ever fills.
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;

public final class StartAppAd {

    private StartAppAd() {
    }

    /** Starts the SDK on first use; returns false because no ad is shown, so the back press goes on. */
    public static boolean onBackPressed(Activity activity) {
        StartupInitializer.ensureStarted(activity);
        return false;
    }

    /** Starts the SDK on first use; returns false because there is never an ad to show. */
    public static boolean showAd(Context context) {
        StartupInitializer.ensureStarted(context);
        return false;
    }
}
