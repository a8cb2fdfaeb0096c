/*
 * Future adapter that forwards every operation to a wrapped FutureHolder and adds no state or
 * behavior of its own. This covers both forms of get, cancel, the status checks, listener
 * registration and toString.
 */
package com.bellavia;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingFuture extends AbstractFutureAdapter {
    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Timeouts and interruptions come from the delegate unchanged.
        return this.delegate.get(timeout, unit);
    }

    public final FutureHolder delegate;

    public DelegatingFuture(FutureHolder futureHolder) {
        super();
        // A null holder fails here with NullPointerException instead of on the first forwarded
        // call.
        Objects.requireNonNull(futureHolder);
        this.delegate = futureHolder;
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean z) {
        return this.delegate.cancel(z);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
