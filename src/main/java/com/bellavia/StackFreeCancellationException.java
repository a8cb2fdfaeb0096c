/*
 * CancellationException that records no stack trace: fillInStackTrace leaves an empty trace and
 * returns this, so creating one skips capturing the call stack.
 */
package com.bellavia;

import java.util.concurrent.CancellationException;

public final class StackFreeCancellationException extends CancellationException {
    public StackFreeCancellationException(String message) {
        super(message);
    }

    @Override
    public final Throwable fillInStackTrace() {
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
