/*
 * Runs background sync work on one single-threaded executor, so submitted tasks execute one after
 * another in submission order. It holds the store, client, options, listeners and four timing
 * values, and shares a SyncState and a request counter through atomics that start at IDLE and
 * zero. triggerSync must pass checkNotStopped before it queues a TaskRunner, and it queues nothing
 * while the state is SYNCING.
 */
package com.bellavia;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SyncService {

    public final AutofillHolder store;
    public final SdkRegistryLock client;
    public final FeatureStorage options;
    public final List listeners;

    public final long initialDelay;
    public final long maxDelay;
    public final long timeout;
    public final long retryInterval;

    public final AtomicReference<SyncState> state;
    public final AtomicLong requestCount;
    public final ExecutorService executor;

    public SyncService(AutofillHolder store, AlignmentHorizontal subscription,
                       SdkRegistryLock client, FeatureStorage options,
                       List listeners, long initialDelay,
                       long maxDelay, long timeout, long retryInterval) {
        this.store = store;
        this.client = client;
        this.options = options;
        this.listeners = listeners;

        this.initialDelay = initialDelay;
        this.maxDelay = maxDelay;
        this.timeout = timeout;
        this.retryInterval = retryInterval;

        state = new AtomicReference<>(SyncState.IDLE);
        requestCount = new AtomicLong(0);

        executor = Executors.newSingleThreadExecutor(SyncThreadFactory.INSTANCE);
    }

    /**
     * STOPPED is the only state rejected; every other state passes, including IDLE and SYNCING.
     */
    public final void checkNotStopped() {
        if (state.get() == SyncState.STOPPED) {
            throw new IllegalStateException("Service already shutdown");
        }
    }

    /**
     * Submits a synchronization task to the executor unless a sync is already in progress.
     *
     * @throws IllegalStateException if service has been shutdown
     */
    public final void triggerSync() {
        checkNotStopped();

        // Only SYNCING suppresses the submit; any other state that is not stopped queues a new
        // TaskRunner, which receives this service.
        if (state.get() != SyncState.SYNCING) {
            executor.submit(new TaskRunner(this, 3));
        }
    }
}
