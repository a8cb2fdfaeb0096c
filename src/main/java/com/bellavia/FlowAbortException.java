/*
 * Cancellation that ends a flow early while carrying a value. fillInStackTrace sets an empty
 * trace, so no stack is captured when it is created.
 */
package com.bellavia;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient Object value;

    public FlowAbortException(Object value) {
        super("Flow was aborted, no more elements needed");
        this.value = value;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
