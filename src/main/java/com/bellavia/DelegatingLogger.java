/*
 * Named logger front that forwards every logging call to whichever logger getActiveLogger picks.
 * That is the volatile delegate once it is set. Without a delegate it is NoOpLogger when
 * synchronous is true, and otherwise a lazily built QueueingLogger that shares this object's
 * queue. Equality and hash depend only on the name, so two instances with the same name are
 * interchangeable as map keys. hasLogMethod uses reflection to find out whether the delegate has a
 * log(LogEvent) method and caches the answer.
 */
package com.bellavia;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class DelegatingLogger implements ResourceValue {
    /**
     * Null until hasLogMethod first runs, then holds its answer.
     */
    public Boolean logMethodAvailable;
    /**
     * Volatile, so a delegate installed on one thread is seen by other threads calling
     * getActiveLogger.
     */
    public volatile ResourceValue delegate;
    /**
     * Created on first need by getActiveLogger and reused afterwards.
     */
    public QueueingLogger fallbackLogger;
    public Method logMethod;
    public final String name;
    /**
     * Shared with the fallback logger rather than copied.
     */
    public final Queue queue;
    /**
     * When true, calls made before a delegate exists go to NoOpLogger instead of the queueing
     * fallback.
     */
    public final boolean synchronous;

    public DelegatingLogger(String str, LinkedBlockingQueue linkedBlockingQueue, boolean z) {
        this.name = str;
        this.queue = linkedBlockingQueue;
        this.synchronous = z;
    }

    public final ResourceValue getActiveLogger() {
        // Reads the volatile field once into a local, so the null check and the return see the
        // same value.
        ResourceValue resourceValue = this.delegate;
        if (resourceValue != null) {
            return resourceValue;
        }
        if (this.synchronous) {
            return NoOpLogger.INSTANCE;
        }
        if (this.fallbackLogger == null) {
            QueueingLogger queueingLogger = new QueueingLogger(0);
            queueingLogger.owner = this;
            Queue queue = this.queue;
            queueingLogger.queue = queue;
            this.fallbackLogger = queueingLogger;
        }
        return this.fallbackLogger;
    }

    public final boolean hasLogMethod() {
        Boolean bool = this.logMethodAvailable;
        if (bool != null) {
            return bool.booleanValue();
        }
        try {
            // The delegate must be non-null here, since getClass on null throws. Both outcomes are
            // cached, so later calls skip the lookup.
            Method method = this.delegate.getClass().getMethod("log", new Class[]{LogEvent.class});
            this.logMethod = method;
            this.logMethodAvailable = Boolean.TRUE;
        } catch (NoSuchMethodException unused) {
            this.logMethodAvailable = Boolean.FALSE;
        }
        return this.logMethodAvailable.booleanValue();
    }

    /**
     * Each level check and log call below resolves the active logger anew, so a delegate installed
     * later takes effect on the next call.
     */
    @Override
    public final boolean isTraceEnabled() {
        return getActiveLogger().isTraceEnabled();
    }

    @Override
    public final boolean record(LogEntry logEntry) {
        return getActiveLogger().record(logEntry);
    }

    @Override
    public final boolean isDebugEnabled() {
        return getActiveLogger().isDebugEnabled();
    }

    @Override
    public final boolean isInfoEnabled() {
        return getActiveLogger().isInfoEnabled();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DelegatingLogger.class != obj.getClass()) {
            return false;
        }
        DelegatingLogger delegatingLogger = (DelegatingLogger) obj;
        // Only the name is compared; the delegate and the queue are ignored.
        return this.name.equals(delegatingLogger.name);
    }

    @Override
    public final boolean isWarnEnabled() {
        return getActiveLogger().isWarnEnabled();
    }

    @Override
    public final int hashCode() {
        // Agrees with equals by hashing the name alone.
        return this.name.hashCode();
    }

    @Override
    public final boolean isErrorEnabled() {
        return getActiveLogger().isErrorEnabled();
    }

    @Override
    public final void debug(Object obj, String str) {
        getActiveLogger().debug(obj, str);
    }

    @Override
    public final void info(String str) {
        getActiveLogger().info(str);
    }

    @Override
    public final void trace(Object... objArr) {
        getActiveLogger().trace(objArr);
    }

    @Override
    public final void warn(String str) {
        getActiveLogger().warn(str);
    }

    @Override
    public final void logCount(Integer num) {
        getActiveLogger().logCount(num);
    }

    @Override
    public final void logInterrupted(InterruptedException interruptedException) {
        getActiveLogger().logInterrupted(interruptedException);
    }
}
