// Stand-in for the StartApp SDK (not served here): finishes the first run by marking first init done.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class FirstSessionTask implements Runnable {

    private final Context context;

    public FirstSessionTask(StartupInitializer owner, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        PrefsHelper.put(context, "shared_prefs_first_init", Boolean.FALSE);
    }
}
