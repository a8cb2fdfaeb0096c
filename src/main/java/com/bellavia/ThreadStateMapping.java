/*
 * Builds a table from WorkerState ordinals to switch case numbers 1 to 5.
 */
package com.bellavia;

public abstract class ThreadStateMapping {
    public static final int[] $SwitchMap$com$chipotle$SchedulerWorkerState;

    static {
        int[] map = new int[WorkerState.values().length];
        // Each assignment is guarded separately so a constant missing at run time raises
        // NoSuchFieldError only for itself; its slot, like any unlisted one, stays 0.
        try {
            map[WorkerState.PARKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkerState.BLOCKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkerState.CPU_ACQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkerState.DORMANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkerState.TERMINATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$SchedulerWorkerState = map;
    }
}
