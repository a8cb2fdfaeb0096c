/*
 * Holds a clock, a scheduler and a store together with a retry count and a started flag, plus a
 * one-minute default timeout converted by Duration.g.
 */
package com.bellavia;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class TimeoutPolicy implements TimeoutApi {
    public static final long DEFAULT_TIMEOUT = Duration.g(DurationKt.g(1, DurationUnit.MINUTES));
    public final RangeSelector clock;
    public final ScreenSpec scheduler;
    public final Store store;
    public int retryCount;
    public boolean started;

    static {
        DurationKt.g(90, DurationUnit.SECONDS);
    }

    public TimeoutPolicy(RangeSelector rangeSelector, ScreenSpec screenSpec, Store store) {
        this.clock = rangeSelector;
        this.scheduler = screenSpec;
        this.store = store;
    }
}
