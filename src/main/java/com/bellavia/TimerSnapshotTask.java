/*
 * A Runnable that takes one gauge reading at the given Timer and adds it to the collector's
 * readings.
 */
package com.bellavia;

import com.google.firebase.perf.util.Timer;

public final class TimerSnapshotTask implements Runnable {
    public final int mode;
    public final GaugeCollector collector;
    public final Timer timer;

    public TimerSnapshotTask(GaugeCollector collector, Timer timer, int mode) {
        this.mode = mode;
        this.collector = collector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        // Both branches do the same thing, so any mode value gives the same behavior.
        switch (this.mode) {
            case 0:
                GaugeReading snapshot = this.collector.collectReading(this.timer);
                // A null reading means nothing was collected, and nothing is added to the list.
                if (snapshot != null) {
                    GaugeCollector owner = this.collector;
                    // Readings are added to the collector's own shared list, not to anything held
                    // by this task.
                    owner.readings.add(snapshot);
                    return;
                }
                return;
            default:
                GaugeReading snapshot2 = this.collector.collectReading(this.timer);
                if (snapshot2 != null) {
                    GaugeCollector owner2 = this.collector;
                    owner2.readings.add(snapshot2);
                    return;
                }
                return;
        }
    }
}
