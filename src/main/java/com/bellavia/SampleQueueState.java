/*
 * Mutable state built around an ExtrasRepository; it starts enabled, not running, and with
 * lastTimestampUs at Long.MIN_VALUE.
 */
package com.bellavia;

public final class SampleQueueState {
    public final ExtrasRepository clock;
    public boolean isEnabled;
    public boolean isRunning;
    public long lastTimestampUs;

    public SampleQueueState(ExtrasRepository clock) {
        // getClass() throws NullPointerException for a null clock before it is stored.
        clock.getClass();
        this.clock = clock;
        this.isEnabled = true;
        this.lastTimestampUs = Long.MIN_VALUE;
    }
}
