/*
 * CancellationException reporting a timeout given in milliseconds, without recording a stack
 * trace.
 */
package com.bellavia;

import java.util.concurrent.CancellationException;

public final class TimeoutCancellationException extends CancellationException {
    /**
     * Message reads "Timed out waiting for <timeoutMillis> ms".
     */
    public TimeoutCancellationException(long timeoutMillis) {
        super("Timed out waiting for " + timeoutMillis + " ms");
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // Leaves the trace empty instead of walking the stack, which keeps each construction
        // cheap.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
