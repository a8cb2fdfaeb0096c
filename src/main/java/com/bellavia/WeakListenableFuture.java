/*
 * Future that forwards every query and listener to an internal resolvable delegate while holding
 * its completer state only weakly. Cancelling also resets that completer, when it is still
 * reachable, so that it drops its tag and future references.
 */
package com.bellavia;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakListenableFuture
implements FutureHolder {
    public final ResolvableDelegate delegate = new ResolvableDelegate(this);
    /**
     * Weak reference, so this future alone does not keep the completer state alive; get() returns
     * null once the state has been collected.
     */
    public final WeakReference owner;

    public WeakListenableFuture(FutureCompleterState futureCompleterState) {
        this.owner = new WeakReference<>(futureCompleterState);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        FutureCompleterState completer = (FutureCompleterState) this.owner.get();
        boolean cancelled = this.delegate.cancel(mayInterrupt);
        // Only a successful cancel touches the completer: it clears the tag and future and sets
        // the cancellation future with null.
        if (cancelled && completer != null) {
            completer.tag = null;
            completer.future = null;
            completer.cancellationFuture.set(null);
        }
        return cancelled;
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }

    @Override
    public final Object get(long l, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.get(l, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        // Cancelled means the delegate's stored value is a CancellationMarker.
        return this.delegate.value instanceof CancellationMarker;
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
