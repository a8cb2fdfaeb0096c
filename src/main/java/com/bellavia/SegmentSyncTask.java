/*
 * SyncTask extension that adds a timeout getter and a runSync call over two sets, a long and an
 * executor.
 */
package com.bellavia;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;

public interface SegmentSyncTask extends SyncTask {
    long getTimeoutMillis();

    boolean runSync(HashSet hashSet, HashSet hashSet2, long j, ExecutorService executorService);
}
