// Stand-in for the StartApp SDK (not served here): one startup per process and the metadata load loop.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.remoteconfig.MetaDataRequest;
import com.startapp.sdk.components.ComponentLocator;

public final class StartupInitializer {

    static final String TAG = "StartupInitializer";

    private static StartupInitializer instance;
    private static Context readyContext;
    private static int sessionsStarted;

    ComponentLocator.SessionManager sessionManager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable pendingLoad;
    private boolean ready;
    private Context appContext;

    private StartupInitializer() {
    }

    /** Runs the startup once per process (per Application): the first metadata load. */
    static synchronized void ensureStarted(Context context) {
        Context app = context.getApplicationContext();
        if (instance != null && instance.appContext == app) {
            return;
        }
        instance = new StartupInitializer();
        instance.appContext = app;
        instance.loadMetaData(app, MetaDataRequest.RequestReason.LAUNCH);
    }

    /** Loads succeed only with an active connected network; the outcome is posted to the main looper. */
    private void loadMetaData(Context context, MetaDataRequest.RequestReason reason) {
        StartupInitializerListener listener = new StartupInitializerListener(this, context);
        boolean online = isOnline(context);
        mainHandler.post(() -> {
            if (online) {
                listener.onMetaDataLoaded(reason, true);
            } else {
                listener.onMetaDataFailed();
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Schedules the next metadata load after delayMillis, replacing any load already scheduled. */
    static void scheduleMetaDataLoad(StartupInitializer owner, Context context, long delayMillis) {
        if (owner.pendingLoad != null) {
            owner.mainHandler.removeCallbacks(owner.pendingLoad);
        }
        owner.pendingLoad = () -> {
            owner.pendingLoad = null;
            owner.loadMetaData(context, MetaDataRequest.RequestReason.PERIODIC);
        };
        owner.mainHandler.postDelayed(owner.pendingLoad, delayMillis);
    }

    /** Marks the SDK ready once startup has run after a successful load. */
    static void access$800(StartupInitializer owner, Context context) {
        owner.ready = true;
    }

    /** Counts the sessions this process has started. */
    static void access$900() {
        sessionsStarted++;
    }

    /** Remembers the application context the SDK works with. */
    static void onContextReady(Context context) {
        readyContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
