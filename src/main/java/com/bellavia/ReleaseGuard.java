/*
 * Flag guard that throws IllegalStateException once released has been set.
 */
package com.bellavia;

public final class ReleaseGuard {

    /**
     * volatile so that a release set on one thread is seen by checkNotReleased on another.
     */
    public volatile boolean released;

    public final void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }
}
