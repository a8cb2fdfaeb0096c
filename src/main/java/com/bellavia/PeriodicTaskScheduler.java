/*
 * Schedules a task on the owner's executor with a fixed initial delay, period and unit. The kind
 * value selects fixed-rate timing for 0 and fixed-delay timing for any other value, and each
 * schedule call wraps the task with the given DelegatingHolder in a new ScheduledRunnable.
 */
package com.bellavia;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PeriodicTaskScheduler implements FutureScheduler {
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final int kind;
    public final ScheduledExecutorHolder owner;

    public PeriodicTaskScheduler(ScheduledExecutorHolder holder, Runnable runnable, long j, long j2, TimeUnit timeUnit, int i) {
        this.kind = i;
        this.owner = holder;
        this.task = runnable;
        this.initialDelay = j;
        this.period = j2;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture<?> schedule(DelegatingHolder delegatingHolder) {
        // With a delay of 1 and a period of 5 seconds, fixed rate starts runs at 1, 6 and 11
        // seconds, while fixed delay waits 5 seconds after each run ends.
        switch (this.kind) {
            case 0:
                ScheduledExecutorHolder holder = this.owner;
                return holder.executor.scheduleAtFixedRate(new ScheduledRunnable(holder, this.task, delegatingHolder, 0), this.initialDelay, this.period, this.unit);
            default:
                ScheduledExecutorHolder holder2 = this.owner;
                return holder2.executor.scheduleWithFixedDelay(new ScheduledRunnable(holder2, this.task, delegatingHolder, 2), this.initialDelay, this.period, this.unit);
        }
    }
}
