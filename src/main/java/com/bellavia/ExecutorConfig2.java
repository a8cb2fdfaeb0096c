/*
 * Provides a ConfigSource whose executor wraps BackgroundExecutors.executor in an ExecutorWrapper,
 * along with a shared five-second TIMEOUT stored as a Kotlin Duration's long value.
 */
package com.bellavia;

import java.util.concurrent.Executor;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class ExecutorConfig2 implements ConfigSource {
    public final Executor executor;
    public static final long TIMEOUT;

    static {
        Duration.Companion companion = Duration.Companion;
        TIMEOUT = DurationKt.toDuration(5, DurationUnit.SECONDS);
    }

    public ExecutorConfig2() {
        ExecutorWrapper executorWrapper = new ExecutorWrapper((Executor) BackgroundExecutors.executor);
        this.executor = executorWrapper;
    }
}
