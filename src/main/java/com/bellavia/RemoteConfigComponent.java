/*
 * Runs HeartbeatTask work on an executor: fetchUserAgent returns the result of mode 0 as a Task,
 * while flushHeartbeats starts mode 1 and discards its task. While BundleArgsKt.isUserUnlocked
 * reports false for the app context, fetchUserAgent yields an empty string and flushHeartbeats
 * starts nothing. flushHeartbeats also starts nothing when no signals are registered. The data
 * store is created lazily from the context and key.
 */
package com.bellavia;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

public final class RemoteConfigComponent implements HeartbeatReporter, HeartbeatRegistrar {
    public final Context appContext;
    public final LazyValue dataStore;
    public final Executor executor;
    public final HeartbeatProvider heartbeatSource;
    public final Set signals;

    public RemoteConfigComponent(Context context, String key, Set set, HeartbeatProvider heartbeatProvider, Executor executor) {
        LazyValue lazyValue = new LazyValue(new LazyComponentFactory(1, context, key));
        this.dataStore = lazyValue;
        this.signals = set;
        this.executor = executor;
        this.heartbeatSource = heartbeatProvider;
        this.appContext = context;
    }

    public final Task fetchUserAgent() {
        if (!BundleArgsKt.isUserUnlocked(this.appContext)) {
            return Tasks.forResult("");
        }
        HeartbeatTask heartbeatTask = new HeartbeatTask(this, 0);
        return Tasks.call(this.executor, heartbeatTask);
    }

    public final void flushHeartbeats() {
        if (this.signals.size() <= 0) {
            Tasks.forResult(null);
        } else if (!BundleArgsKt.isUserUnlocked(this.appContext)) {
            Tasks.forResult(null);
        } else {
            HeartbeatTask heartbeatTask = new HeartbeatTask(this, 1);
            Tasks.call(this.executor, heartbeatTask);
        }
    }
}
