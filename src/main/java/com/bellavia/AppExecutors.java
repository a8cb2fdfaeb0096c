/*
 * Holds a lock object, a main-thread Handler that can be set later, and a four-thread worker pool,
 * and reports whether the caller is running on the main thread.
 */
package com.bellavia;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors extends ReadyToActivateNavigator {

    public final Object mainThreadLock = new Object();
    /**
     * Volatile, so a Handler assigned on one thread is seen by other threads without locking.
     */
    public volatile Handler mainHandler;
    public final ExecutorService executor =
            Executors.newFixedThreadPool(4, new ThreadFactoryHolder(1));

    public AppExecutors() {
        super(19);
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
