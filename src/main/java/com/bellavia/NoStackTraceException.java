/*
 * One shared exception instance whose stack trace is set once, in static initialization, to the
 * empty trace, so throwing it carries no frames.
 */
package com.bellavia;

public final class NoStackTraceException extends StacklessException {
    public static final NoStackTraceException INSTANCE;

    static {
        NoStackTraceException noStackTraceException = new NoStackTraceException();
        INSTANCE = noStackTraceException;
        noStackTraceException.setStackTrace(StacklessException.EMPTY_STACK_TRACE);
    }
}
