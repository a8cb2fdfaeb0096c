package com.bellavia;

import java.util.concurrent.CancellationException;

public final class TimeoutCancellationException extends CancellationException {
    /**
     * Message reads "Timed out waiting for <j> ms".
     */
    public TimeoutCancellationException(long j) {
        super("Timed out waiting for " + j + " ms");
    }

    /**
     * Skips stack capture: a timeout is expected control flow, so a trace adds cost without value.
     */
    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
