/*
 * LoadEvent implementation that only keeps the NoOpCallback2 delegate passed to its constructor.
 */
package com.bellavia;

public final class DelegatingHolder4 implements LoadEvent {
    public final NoOpCallback2 delegate;

    public DelegatingHolder4(NoOpCallback2 delegate) {
        this.delegate = delegate;
    }
}
