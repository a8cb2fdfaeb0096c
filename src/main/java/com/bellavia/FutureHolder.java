package com.bellavia;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * An extension of the {@link Future} interface that adds support for attaching callback listeners.
 */
public interface FutureHolder extends Future {

    /**
     * Adds a listener to be executed when this Future completes.
     *
     * @param runnable the task to execute
     * @param executor the executor to use when running the listener
     */
    void addListener(Runnable runnable, Executor executor);
}
