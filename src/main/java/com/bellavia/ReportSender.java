/*
 * Sends crash reports through a scheduling transport and keeps a level between 0 and 100. The
 * constructor fixes the rate settings, starts an elapsed-time clock and builds a single-thread
 * executor over a bounded queue sized from the upload rate. computeLevel raises the level while
 * that queue is full and lowers it otherwise, by one step per refill interval; enqueueReport hands
 * a report straight to the transport.
 */
package com.bellavia;

import android.os.SystemClock;
import android.util.Log;

import com.fullstory.FS;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportSender {
    public final double capacity;
    public final double refillRate;
    public final long refillIntervalMillis;
    public final CoroutineContext2 transport;
    public final TypedHolder settingsProvider;
    public final long createdAtMillis;
    public final int queueCapacity;
    public final ArrayBlockingQueue queue;
    public final ThreadPoolExecutor executor;
    public int level;
    public long lastUpdateMillis;

    public ReportSender(CoroutineContext2 coroutineContext2, CrashSettings crashSettings, TypedHolder typedHolder) {
        double d = crashSettings.uploadRatePerMinute;
        double d2 = crashSettings.backoffBase;
        long d3 = crashSettings.backoffStepSeconds * 1000L;
        this.capacity = d;
        this.refillRate = d2;
        this.refillIntervalMillis = d3;
        this.transport = coroutineContext2;
        this.settingsProvider = typedHolder;
        this.createdAtMillis = SystemClock.elapsedRealtime();
        // The rate is truncated to an int; a value under 1 makes the ArrayBlockingQueue
        // constructor throw IllegalArgumentException.
        this.queueCapacity = (int) this.capacity;
        this.queue = new ArrayBlockingQueue(this.queueCapacity);
        // With one core and one maximum thread, tasks run one at a time while the rest wait in the
        // bounded queue.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
        this.level = 0;
        this.lastUpdateMillis = 0L;
    }

    public final int computeLevel() {
        // The first call starts the clock, so it sees zero steps.
        if (this.lastUpdateMillis == 0) {
            this.lastUpdateMillis = System.currentTimeMillis();
        }
        // Steps are whole refill intervals since the last change; for example, 150000 ms elapsed
        // with a 60000 ms interval gives 2.
        int currentTimeMillis = (int) ((System.currentTimeMillis() - this.lastUpdateMillis) / this.refillIntervalMillis);
        // With a full queue, level 99 plus 2 steps caps at 100; otherwise level 5 minus 2 gives 3,
        // and the result never drops below 0.
        int min = this.queue.size() == this.queueCapacity ? Math.min(100, this.level + currentTimeMillis) : Math.max(0, this.level - currentTimeMillis);
        // The timestamp moves only when the level changes, so partial intervals keep adding up
        // while the level holds steady.
        if (this.level != min) {
            this.level = min;
            this.lastUpdateMillis = System.currentTimeMillis();
        }
        return min;
    }

    public final void enqueueReport(ReportWithSessionId reportWithSessionId, TaskCompletionSource taskCompletionSource) {
        String message = "Sending report through Google DataTransport: " + reportWithSessionId.sessionId;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            FS.log_d("FirebaseCrashlytics", message, null);
        }
        // True only for reports sent within 2000 ms of construction; the flag is passed on to
        // ReportCallback.
        boolean z = SystemClock.elapsedRealtime() - this.createdAtMillis < 2000;
        this.transport.schedule(new TransportEvent(reportWithSessionId.report, Priority2.HIGHEST, null), new ReportCallback(z, this, taskCompletionSource, reportWithSessionId));
    }
}
