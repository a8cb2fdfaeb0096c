/*
 * Immutable pair of a start and a duration, compared and hashed on both fields.
 */
package com.bellavia;

public final class SlowFrame {
    public final long start;
    public final long duration;

    public SlowFrame(long start, long duration) {
        this.start = start;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SlowFrame)) {
            return false;
        }
        SlowFrame slowFrame = (SlowFrame) other;
        if (start != slowFrame.start) {
            return false;
        }
        return duration == slowFrame.duration;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the start hash plus the duration hash, so swapping the two values
        // usually changes the hash.
        int result = Long.hashCode(start) * 31;
        return Long.hashCode(duration) + result;
    }

    @Override
    public final String toString() {
        // Example: start 5 and duration 2 print SlowFrame(start=5, duration=2).
        return "SlowFrame(start=" + start + ", duration=" + duration + ")";
    }
}
