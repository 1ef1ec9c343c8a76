// Stand-in for the StartApp SDK (not served here): one place to reach the session manager and background worker.
package com.startapp.sdk.components;

import android.content.Context;

public final class ComponentLocator {

    private static ComponentLocator instance;

    private final SessionManager sessionManager = new SessionManager();
    private final BackgroundWorker backgroundWorker = new BackgroundWorker();

    public static synchronized ComponentLocator getInstance(Context context) {
        if (instance == null) {
            instance = new ComponentLocator();
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public BackgroundWorker getBackgroundWorker() {
        return backgroundWorker;
    }

    /** The process's session: opened once, later starts (e.g. after each metadata reload) keep it. */
    public static final class SessionManager {

        private Long sessionStartMillis;

        /** A null start time means now. */
        public synchronized void start(boolean resumed, Long startTimeMillis) {
            if (sessionStartMillis == null) {
                sessionStartMillis = startTimeMillis != null ? startTimeMillis : System.currentTimeMillis();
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
