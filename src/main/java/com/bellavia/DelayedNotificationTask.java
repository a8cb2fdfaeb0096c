/*
 * Schedules postTask on a Handler at most once per task, and lets cancellation stop that post,
 * cancel pending Cancelable work and drop listeners. The flags isQueued, isCancelled and isDone
 * are read and set under this object's lock. isFinished takes that lock again from inside cancel
 * and run, which Java's reentrant monitors allow.
 */
package com.bellavia;

import android.os.Handler;
import android.os.Looper;

import com.urbanairship.UALog;
import com.urbanairship.push.NotificationProxyActivity;

import java.util.ArrayList;

import kotlin.Unit;

public final class DelayedNotificationTask implements Cancelable, Runnable {
    public final CallbackFuture result;
    public final ArrayList pending;
    public final ArrayList listeners = new ArrayList();
    public final Handler handler;
    public final DeferredAction5 postTask;
    public boolean isQueued;
    public boolean isCancelled;
    public boolean isDone;

    public DelayedNotificationTask(Looper looper, CallbackFuture result, TaskCallback callback) {
        this.result  = result;
        this.pending = new ArrayList();
        // Without a given looper, the handler uses the calling thread's looper, or the main looper
        // when the thread has none.
        this.handler = looper != null ? new Handler(looper) : new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        this.postTask = new DeferredAction5(this, 1);
    }

    public final boolean isFinished() {
        synchronized (this) {
            return this.isDone || this.isCancelled;
        }
    }

    public final void logResult() {
        CallbackFuture value = this.result;
        // Reads the CallbackFuture's fields under its own lock and logs only when open is set.
        synchronized (value) {
            if (value.open) {
                Boolean bool = (Boolean) value.result;
                int ignored = NotificationProxyActivity.a;
                UALog.v("Finished processing notification intent with result " + bool + ".");
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final boolean cancel(boolean z) {
        synchronized (this) {
            if (isFinished()) {
                return false;
            }
            this.isCancelled = true;
            // Removing postTask first keeps an already queued post from running after
            // cancellation.
            this.handler.removeCallbacks(this.postTask);
            this.handler.post(new DeferredAction5(this, 0));
            for (Cancelable cancel : (ArrayList<Cancelable>) this.pending) {
                cancel.cancel(z);
            }
            this.pending.clear();
            this.listeners.clear();
            // A second cancel, or one after completion, returns false and changes nothing.
            return true;
        }
    }

    @Override
    public final void run() {
        synchronized (this) {
            if (!isFinished()) {
                // isQueued is never reset, so repeated run calls post only once.
                if (!this.isQueued) {
                    this.isQueued = true;
                    this.handler.post(this.postTask);
                }
            }
        }
    }
}
