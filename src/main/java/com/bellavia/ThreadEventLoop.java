/*
 * Base for a thread-bound event loop that counts its users and keeps a lazily created FIFO queue
 * of unconfined tasks; subclasses supply the thread, the next-time query and the shutdown.
 */
package com.bellavia;

import kotlin.collections.ArrayDeque;

public abstract class ThreadEventLoop extends ConfigStore {
    public static final int STATIC_INIT;
    public long useCount;
    public boolean shutdownRequested;
    public ArrayDeque unconfinedQueue;

    static {
        STATIC_INIT = 0;
    }

    // Unconfined uses are counted in the upper 32 bits, regular uses in the lower ones.
    public final void decrementUseCount(boolean z) {
        // Example: incrementUseCount(false) makes the count 1 and sets shutdownRequested, and
        // decrementUseCount(false) drops it to 0 and calls shutdown. An unconfined use adds and
        // removes 4294967296, but if no regular use has happened the flag stays unset, so reaching
        // 0 that way does not shut down.
        if ((useCount -= z ? 4294967296L : 1L) <= 0L && shutdownRequested) {
            shutdown();
        }
    }

    public final void dispatchUnconfined(DispatchTask dispatchTask) {
        ArrayDeque arrayDeque = this.unconfinedQueue;
        if (arrayDeque == null) {
            arrayDeque = new ArrayDeque<>();
            this.unconfinedQueue = arrayDeque;
        }
        arrayDeque.addLast(dispatchTask);
    }

    public abstract Thread getThread();

    public final void incrementUseCount(boolean z) {
        useCount = (z ? 4294967296L : 1L) + useCount;
        if (!z) {
            shutdownRequested = true;
        }
    }

    public abstract long nextTime();

    public final boolean processNextTask() {
        ArrayDeque arrayDeque = this.unconfinedQueue;
        if (arrayDeque != null) {
            // Runs at most one queued task from the head and reports whether one ran; a missing or
            // empty queue gives false.
            DispatchTask dispatchTask = (DispatchTask) (arrayDeque.isEmpty() ? null : arrayDeque.removeFirst());
            if (dispatchTask != null) {
                dispatchTask.run();
                return true;
            }
        }
        return false;
    }

    public void scheduleResumeAfterDelay(long j, DelayedRunnable delayedRunnable) {
        DefaultExecutorHolder.INSTANCE.schedule(j, delayedRunnable);
    }

    public abstract void shutdown();

    @Override
    public final ConfigStore withParallelism(int i) {
        kotlinx.coroutines.internal.LimitedDispatcherKt.checkParallelism(1);
        return this;
    }
}
