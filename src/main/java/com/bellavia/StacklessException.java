package com.bellavia;

public abstract class StacklessException extends Exception {
    /**
     * True when the surefire test class path system property is set.
     */
    public static final boolean IN_TEST_MODE = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    // stack traces are not captured for these exceptions
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
