/*
 * Logger that discards everything: each enabled check returns false, and every logging or setting
 * method has an empty body. The single INSTANCE can be shared because it holds no state, and the
 * class is Serializable.
 */
package com.bellavia;

import java.io.Serializable;

public final class NoOpLogger implements ResourceValue, Serializable {
    public static final NoOpLogger INSTANCE = new NoOpLogger();

    @Override
    public boolean isTraceEnabled() {
        return false;
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public boolean isInfoEnabled() {
        return false;
    }

    @Override
    public boolean isWarnEnabled() {
        return false;
    }

    @Override
    public boolean isErrorEnabled() {
        return false;
    }

    @Override
    public void log(Object message, String throwable) {
    }

    @Override
    public void warn(String message) {
    }

    @Override
    public void info(Object... args) {
    }

    @Override
    public void error(String throwable) {
    }

    /**
     * The given value is ignored.
     */
    @Override
    public void setPriority(Integer maxPriority) {
    }

    @Override
    public void logInterrupt(InterruptedException throwable) {
    }
}
