/*
 * A ScheduledFuture that never completes and cannot be cancelled. Both get methods throw
 * ExecutionException wrapping UnsupportedOperationException, the delay is always zero and every
 * comparison reports equal.
 */
package com.bellavia;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class UnsupportedScheduledFuture implements ScheduledFuture {

    @Override
    public final int compareTo(Object other) {
        // The cast means a non-Delayed argument throws ClassCastException, and any Delayed
        // compares as equal to this one.
        Delayed delayed = (Delayed) other;
        return 0;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public final Object get() throws ExecutionException {
        UnsupportedOperationException cause = new UnsupportedOperationException();
        throw new ExecutionException("Unsupported", cause);
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws ExecutionException {
        UnsupportedOperationException cause = new UnsupportedOperationException();
        throw new ExecutionException("Unsupported", cause);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return 0L;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return false;
    }
}
