/*
 * Base for background work built from an app context and AndroidX WorkManager parameters.
 * Subclasses supply startWork as a future, may override onStopped, and inherit a default
 * getForegroundInfoAsync.
 */
package com.bellavia;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseListenableWorker {
    public final Context appContext;
    /**
     * Atomic, so it can be read and updated from several threads; it starts at -256.
     */
    public final AtomicInteger stopState;
    public boolean stopped;
    public final WorkerParameters workerParams;

    public abstract WeakListenableFuture startWork();

    public void onStopped() {
    }

    public BaseListenableWorker(Context context, WorkerParameters workerParameters) {
        this.appContext = context;
        this.workerParams = workerParameters;
        this.stopState = new AtomicInteger(-256);
    }

    /**
     * The default builds its future with Encoder.getFuture around DynamicTaskDispatcher mode 19.
     */
    public WeakListenableFuture getForegroundInfoAsync() {
        return Encoder.getFuture(new DynamicTaskDispatcher(19));
    }
}
