/*
 * ExecutorService in which every method either does nothing or returns a fixed value. execute
 * drops its runnable, and each submit and invokeAny returns null. Both invokeAll methods and
 * shutdownNow return a new empty list. isShutdown, isTerminated and awaitTermination all report
 * true at once, whatever has been called before. It holds no fields, so no call changes what a
 * later call returns. close only fetches the common ForkJoinPool and discards the reference.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class DirectExecutorService implements ExecutorService, AutoCloseable {
    @Override
    public final void shutdown() {
    }

    @Override
    public final List shutdownNow() {
        return new ArrayList<>();
    }

    @Override
    public final void execute(Runnable runnable) {
    }

    @Override
    public final List invokeAll(Collection collection) {
        return new ArrayList<>();
    }

    @Override
    public final Object invokeAny(Collection collection) {
        return null;
    }

    @Override
    public final Future submit(Runnable runnable, Object result) {
        return null;
    }

    @Override
    public final Future submit(Callable callable) {
        return null;
    }

    @Override
    public final boolean isShutdown() {
        return true;
    }

    @Override
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) {
        return new ArrayList<>();
    }

    @Override
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) {
        return null;
    }

    @Override
    public final Future submit(Runnable runnable) {
        return null;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) {
        return true;
    }

    @Override
    public final void close() {
        ForkJoinPool.commonPool();
    }

    @Override
    public final boolean isTerminated() {
        return true;
    }
}
