/*
 * Turns each work change notification into a BackgroundTaskRunnable and submits it to the
 * executor. The runnable is built from the stored schedulers, config and database plus the id of
 * the changed work.
 */
package com.bellavia;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkExecutionListener implements WorkChangeListener {
    public final Executor executor;
    public final List schedulers;
    public final ExecutorConfig3 config;
    public final WorkDatabase workDatabase;

    public WorkExecutionListener(Executor executor, List schedulers, ExecutorConfig3 config, WorkDatabase workDatabase) {
        this.executor = executor;
        this.schedulers = schedulers;
        this.config = config;
        this.workDatabase = workDatabase;
    }

    @Override  // com.bellavia.WorkChangeListener
    public final void onWorkChanged(WorkGenerationalId workId, boolean changed) {
        // Each call builds a new runnable, so repeated changes submit separate tasks; the trailing
        // 3 is passed through as is.
        BackgroundTaskRunnable task = new BackgroundTaskRunnable(this.schedulers, workId, this.config, this.workDatabase, 3);
        this.executor.execute(task);
    }
}
