/*
 * CancellationException with a fixed message that carries the ConnectionState it concerns, so a
 * catcher can read which runner was cancelled.
 */
package com.bellavia;

import java.util.concurrent.CancellationException;

/**
 * Thrown when an isolated runner is cancelled.
 */
public final class IsolatedRunnerCancellationException extends CancellationException {
    public final ConnectionState runner;

    public IsolatedRunnerCancellationException(ConnectionState runner) {
        super("Cancelled isolated runner");
        this.runner = runner;
    }
}
