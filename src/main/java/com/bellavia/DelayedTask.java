/*
 * Wraps a ScheduledTask as a DelayedRunnable built with the given long, and runs that task when
 * run is called.
 */
package com.bellavia;

public final class DelayedTask extends DelayedRunnable {
    public final ScheduledTask task;

    public DelayedTask(long j, ScheduledTask scheduledTask) {
        super(j);
        this.task = scheduledTask;
    }

    @Override // com.bellavia.DelayedRunnable
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        // Appends the wrapped task's string to the base description.
        return super.toString() + this.task;
    }
}
