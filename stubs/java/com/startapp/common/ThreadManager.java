// Stand-in for the StartApp SDK (not served here): runs SDK tasks off the main thread.
package com.startapp.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadManager {

    public enum Priority {
        DEFAULT
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "startapp-default");
        t.setDaemon(true);
        return t;
    });

    private ThreadManager() {
    }

    public static void execute(Priority priority, Runnable task) {
        EXECUTOR.execute(task);
    }
}
