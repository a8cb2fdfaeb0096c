/*
 * Implements ScheduledExecutorService without running any task: execute and every submit, invoke
 * and schedule method ignore the work passed in. The mode field only changes what is reported
 * back. Mode 0 acts like an executor that is already shut down and terminated, returning empty
 * lists and UnsupportedScheduledFuture objects where a value is needed. Any other mode reports not
 * shut down and returns false or null. No state changes after construction, so calls can come in
 * any order.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class NoOpScheduledExecutor implements ScheduledExecutorService, AutoCloseable {
    /**
     * Only 0 is distinguished; every other value takes the default branches.
     */
    public final int mode;

    public NoOpScheduledExecutor(int mode) {
        this.mode = mode;
    }

    private final void drain() {
    }

    private final void flush() {
    }

    private final void queueTask(Runnable runnable) {
    }

    private final void runTask(Runnable runnable) {
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) {
        // Answers at once without blocking and ignores timeout and unit; it returns true only in
        // mode 0.
        switch (this.mode) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void close() {
        switch (this.mode) {
            case 0:
                // Fetches the common pool and discards it; mode 0 does nothing else on close.
                ForkJoinPool.commonPool();
                return;
            default:
                if ((Object) this == ForkJoinPool.commonPool()) {
                    return;
                }
                // Waits once: this mode runs no tasks and never reports termination.
                awaitTermination(1L, TimeUnit.DAYS);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        // Reads mode and discards the runnable, so nothing is run or queued in any mode.
        int i = this.mode;
    }

    @Override
    public final List invokeAll(Collection collection) {
        switch (this.mode) {
            case 0:
                // Gives an empty list in mode 0 and null otherwise; the callables are never
                // called.
                return new ArrayList();
            default:
                return null;
        }
    }

    @Override
    public final Object invokeAny(Collection collection) {
        switch (this.mode) {
            case 0:
                // Both branches return null, so callers get neither a result nor an exception.
                return null;
            default:
                return null;
        }
    }

    @Override
    public final boolean isShutdown() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean isTerminated() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit timeUnit) {
        switch (this.mode) {
            case 0:
                // Mode 0 returns an UnsupportedScheduledFuture and other modes return null; the
                // callable is not run in either case.
                return new UnsupportedScheduledFuture();
            default:
                return null;
        }
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        switch (this.mode) {
            case 0:
                return new UnsupportedScheduledFuture();
            default:
                return null;
        }
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        switch (this.mode) {
            case 0:
                return new UnsupportedScheduledFuture();
            default:
                return null;
        }
    }

    @Override
    public final void shutdown() {
        // Shutting down has no effect, since isShutdown keeps answering by mode alone.
        int i = this.mode;
    }

    @Override
    public final List shutdownNow() {
        switch (this.mode) {
            case 0:
                // In mode 0 the pending-task list is always empty because no tasks are kept; other
                // modes return null.
                return new ArrayList();
            default:
                return null;
        }
    }

    @Override
    public final Future submit(Runnable runnable) {
        switch (this.mode) {
            case 0:
                // All three submit overloads return null in every mode.
                return null;
            default:
                return null;
        }
    }

    @Override
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) {
        switch (this.mode) {
            case 0:
                return new ArrayList();
            default:
                return null;
        }
    }

    @Override
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) {
        switch (this.mode) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    @Override
    public final Future submit(Runnable runnable, Object result) {
        switch (this.mode) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    @Override
    public final ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        switch (this.mode) {
            case 0:
                return new UnsupportedScheduledFuture();
            default:
                return null;
        }
    }

    @Override
    public final Future submit(Callable callable) {
        switch (this.mode) {
            case 0:
                return null;
            default:
                return null;
        }
    }
}
