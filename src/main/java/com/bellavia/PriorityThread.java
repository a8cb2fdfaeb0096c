/*
 * A thread whose run sets its own Android priority to 9, below the default of 0, before running
 * the given Runnable.
 */
package com.bellavia;

public final class PriorityThread
extends Thread {
    public PriorityThread(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final void run() {
        // Set inside run, so the priority applies to this new thread and not to the one that
        // created it.
        android.os.Process.setThreadPriority(9);
        super.run();
    }
}
