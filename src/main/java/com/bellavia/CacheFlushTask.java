/*
 * Starts a background flush of an impressions cache. An atomic flag ensures a flush is submitted
 * only when none is already pending.
 */
package com.bellavia;

import io.split.android.client.storage.db.impressions.observer.ImpressionsObserverCacheDao;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheFlushTask implements PlainMarkerA {
    /**
     * Every field is typed Object and cast where it is used, so a value of the wrong type throws
     * ClassCastException only when flush runs.
     */
    public Object flushCallback;
    public Object executor;
    public Serializable cache;
    public long lastFlushTime;
    public Object flushPending;
    public Object impressionsDao;

    public void flush() {
        // compareAndSet lets exactly one caller flip the flag from false to true. While it stays
        // true, later calls submit nothing, and this method never resets it.
        if (((AtomicBoolean) this.flushPending).compareAndSet(false, true)) {
            ((ScheduledThreadPoolExecutor) this.executor).submit(new SdkWorkerTask((ConcurrentHashMap) this
                    .cache, (ImpressionsObserverCacheDao) this.impressionsDao, (ViewModelHolder2) this.flushCallback));
        }
    }

}
