package com.bellavia;

import android.os.Binder;

import com.bugsnag.android.NativeInterface;

import java.io.File;
import java.io.IOException;
import java.security.KeyPairGenerator;
import java.util.concurrent.Callable;

/**
 * A single Callable whose taskType picks the job run on target: 0 generates a key pair, 1 ensures
 * the native report directory exists, 2 trims a journal disk cache and rebuilds it when needed, 3
 * runs a loader's background load, and any other value delegates to ListTransformTask.
 */
public final class SwitchingCallable implements Callable {
    public final int taskType;
    public final Object target;

    public SwitchingCallable(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws IOException {
        Object objCall;
        int i = this.taskType;
        Object obj = this.target;
        boolean z = false;
        switch (i) {
            case 0:
                return ((KeyPairGenerator) obj).generateKeyPair();
            case 1:
                File nativeReportPath = NativeInterface.getNativeReportPath();
                // Returns true when the directory already exists or mkdirs creates it; otherwise
                // false.
                if (nativeReportPath.exists() || nativeReportPath.mkdirs()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 2:
                JournalDiskCache cache = (JournalDiskCache) obj;
                // Locking the cache keeps this cleanup apart from other code synchronized on it. A
                // null writer skips the cleanup entirely.
                synchronized (cache) {
                    JournalDiskCache lockedCache = (JournalDiskCache) obj;
                    if (lockedCache.writer != null) {
                        lockedCache.trim();
                        // When needsRebuild reports true, the journal is rebuilt and
                        // operationCount starts again from zero.
                        if (((JournalDiskCache) obj).needsRebuild()) {
                            ((JournalDiskCache) obj).rebuild();
                            ((JournalDiskCache) obj).operationCount = 0;
                        }
                    }
                }
                return null;
            case 3:
                LoadTask loadTask = (LoadTask) obj;
                // invoked is set before any work starts.
                loadTask.invoked.set(true);
                objCall = null;
                try {
                    // Priority 10 is Android's background thread priority, which keeps the load
                    // below interactive threads.
                    android.os.Process.setThreadPriority(10);
                    objCall = loadTask.loader.onLoadInBackground();
                    Binder.flushPendingCommands();
                } catch (Throwable e) {
                    try {
                        // On failure the task is marked cancelled, and its result, possibly null,
                        // is still posted before the throwable propagates, so postResult runs on
                        // both paths.
                        loadTask.cancelled.set(true);
                        throw e;
                    } finally {
                        loadTask.postResult(objCall);
                    }
                }
                // On success the result is posted and also returned.
                loadTask.postResult(objCall);
                return objCall;
            default:
                return ((ListTransformTask) obj).call();
        }
    }
}
