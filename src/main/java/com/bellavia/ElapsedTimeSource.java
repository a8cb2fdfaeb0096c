/*
 * A BaseElapsedTime that hands the clock source to the superclass and reads the elapsed value from
 * the shared TimerState on each call.
 */
package com.bellavia;

public final class ElapsedTimeSource extends BaseElapsedTime {
    public final TimerState timer;

    public ElapsedTimeSource(TimerState timerState, ClockSource clockSource) {
        super(clockSource);
        this.timer = timerState;
    }

    @Override // com.bellavia.BaseElapsedTime
    public final long getElapsed() {
        return this.timer.elapsed;
    }
}
