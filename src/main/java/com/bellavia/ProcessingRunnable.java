/*
 * Runs one of two steps on a ScheduledTaskHost, chosen by kind. Kind 0 takes the next task from
 * the host's source and schedules it with a callback that holds both the host and that task. Any
 * other kind clears the running flag and then calls drain.
 */
package com.bellavia;

public final class ProcessingRunnable implements Runnable {
    public final int kind;
    public final ScheduledTaskHost owner;

    public ProcessingRunnable(ScheduledTaskHost scheduledTaskHost, int i) {
        this.kind = i;
        this.owner = scheduledTaskHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ScheduledTaskHost scheduledTaskHost = this.owner;
                PendingTask pendingTask = scheduledTaskHost.taskSource.poll();
                // An empty source ends processing by clearing running, and nothing is scheduled.
                if (pendingTask == null) {
                    scheduledTaskHost.running.set(false);
                    return;
                }
                scheduledTaskHost.scheduler.schedule(pendingTask, new MultiCallback(18, scheduledTaskHost, pendingTask));
                return;
            default:
                ScheduledTaskHost scheduledTaskHost2 = this.owner;
                scheduledTaskHost2.running.set(false);
                scheduledTaskHost2.drain();
                return;
        }
    }
}
