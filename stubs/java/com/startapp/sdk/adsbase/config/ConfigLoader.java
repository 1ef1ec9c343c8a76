// Stand-in for the StartApp SDK (not served here): copies loaded metadata into the SDK prefs.
package com.startapp.sdk.adsbase.config;

import android.content.Context;

import com.startapp.sdk.adsbase.PrefsHelper;
import com.startapp.sdk.adsbase.remoteconfig.MetaData;

public final class ConfigLoader {

    private static Long preparedReloadSeconds;

    private ConfigLoader() {
    }

    /** Takes a snapshot of the loaded metadata. */
    public static synchronized void prepare(Context context) {
        preparedReloadSeconds = MetaData.getInstance().getReloadIntervalSeconds();
    }

    /** Stores the prepared snapshot, if any. */
    public static synchronized void apply(Context context) {
        if (preparedReloadSeconds != null) {
            PrefsHelper.put(context, "reloadIntervalSeconds", preparedReloadSeconds);
            preparedReloadSeconds = null;
        }
    }
}
