/*
 * Handles the result of a metadata load for a StartupInitializer, using the owner and context
 * given to the constructor and the shared MetaData singleton. On success it schedules the next
 * reload when reloading is enabled, applies configuration, records first-run session data, starts
 * the session manager and finally the background worker. On failure it schedules a retry only when
 * reloading is enabled.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.common.ThreadManager;
import com.startapp.sdk.adsbase.config.ConfigLoader;
import com.startapp.sdk.adsbase.remoteconfig.MetaData;
import com.startapp.sdk.adsbase.remoteconfig.MetaDataListener;
import com.startapp.sdk.adsbase.remoteconfig.MetaDataRequest;
import com.startapp.sdk.components.ComponentLocator;

import java.util.concurrent.TimeUnit;

final class StartupInitializerListener implements MetaDataListener {

    private StartupInitializer owner;
    private Context context;

    StartupInitializerListener(StartupInitializer owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onMetaDataLoaded(MetaDataRequest.RequestReason reason, boolean refreshed) {
        if (MetaData.getInstance().isReloadEnabled()) {
            // The configured interval is in seconds, so 3600 seconds becomes a delay of 3,600,000
            // ms.
            long delayMillis = TimeUnit.SECONDS
                    .toMillis(MetaData.getInstance().getReloadIntervalSeconds());
            StartupInitializer.scheduleMetaDataLoad(owner, context, delayMillis);
        }

        ConfigLoader.prepare(context);
        ConfigLoader.apply(context);

        // First run: reset the session counter, remember when it started and run the first-session task
        if (PrefsHelper.getBoolean(context, "shared_prefs_first_init", Boolean.TRUE)) {
            // The first-run flag defaults to true, so a missing preference counts as a first run
            // and the session counter starts at zero.
            PrefsHelper.put(context, "totalSessions", Integer.valueOf(0));
            PrefsHelper.put(context, "firstSessionTime", Long.valueOf(System.currentTimeMillis()));
            ThreadManager.execute(ThreadManager.Priority.DEFAULT, new FirstSessionTask(owner, context));
        }

        ComponentLocator manager = ComponentLocator.getInstance(context);
        // The session manager is stored on the owner before it is started.
        owner.sessionManager = manager.getSessionManager();
        owner.sessionManager.start(false, null);
        StartupInitializer.access$900();

        StartupInitializer.onContextReady(context);
        StartupInitializer.access$800(owner, context);
        manager.getBackgroundWorker().start();
    }


    @Override
    public final void onMetaDataFailed() {
        String tag = StartupInitializer.TAG;
        // Retry the metadata load shortly after a failure
        if (MetaData.getInstance().isReloadEnabled()) {
            // The retry uses a fixed 10-second delay (10,000 ms) instead of the configured reload
            // interval.
            long delayMillis = TimeUnit.SECONDS.toMillis(10L);
            StartupInitializer.scheduleMetaDataLoad(owner, context, delayMillis);
        }

    }
}
