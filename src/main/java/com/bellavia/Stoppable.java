package com.bellavia;

/**
 * Declares a shutdown action and a query for whether the object is stopped.
 */
public interface Stoppable {
    boolean isStopped();

    void shutdown();
}
