/*
 * An Executor whose behavior is fixed by type. With 0 the task goes to ArchTaskExecutor's disk-IO
 * executor, with 1 it runs at once on the calling thread, and with any other value it is dropped
 * without running.
 */
package com.bellavia;

import androidx.arch.core.executor.ArchTaskExecutor;
import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final int type;

    public ExecutorAdapter(int type) {
        this.type = type;
    }

    private final void ignore(Runnable runnable) {}

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.type) {
            case 0:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
            case 1:
                runnable.run();
                return;
            default:
                return;
        }
    }
}
