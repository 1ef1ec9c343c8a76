// Stand-in for the StartApp SDK (not served here): one place to reach the session manager and background worker.
package com.startapp.sdk.components;

import android.content.Context;

import com.startapp.sdk.adsbase.PrefsHelper;

public final class ComponentLocator {

    private static ComponentLocator instance;

    private final SessionManager sessionManager;
    private final BackgroundWorker backgroundWorker = new BackgroundWorker();

    private ComponentLocator(Context context) {
        sessionManager = new SessionManager(context);
    }

    public static synchronized ComponentLocator getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new ComponentLocator(app);
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public BackgroundWorker getBackgroundWorker() {
        return backgroundWorker;
    }

    /** Counts sessions in the prefs key totalSessions. */
    public static final class SessionManager {

        private final Context context;
        private Long sessionStartMillis;

        SessionManager(Context context) {
            this.context = context;
        }

        /**
         * Opens the process's session once (later calls, e.g. after each metadata reload, keep it);
         * a resumed session is not counted again; a null start time means now.
         */
        public synchronized void start(boolean resumed, Long startTimeMillis) {
            if (sessionStartMillis != null) {
                return;
            }
            sessionStartMillis = startTimeMillis != null ? startTimeMillis : System.currentTimeMillis();
            if (!resumed) {
                int total = PrefsHelper.getInteger(context, "totalSessions", 0);
                PrefsHelper.put(context, "totalSessions", Integer.valueOf(total + 1));
            }
        }
    }

    /** Background work: nothing to do here beyond being started once. */
    public static final class BackgroundWorker {

        private boolean running;

        public synchronized void start() {
            running = true;
        }
    }
}
