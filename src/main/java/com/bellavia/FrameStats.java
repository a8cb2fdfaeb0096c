/*
 * Value pair of a frame time and an optional rebufferSeconds value, compared, hashed and printed
 * by both fields.
 */
package com.bellavia;

import java.util.Objects;

public final class FrameStats {
    public final long frameTime;
    public final Long rebufferSeconds;

    public FrameStats(long frameTime, Long rebufferSeconds) {
        this.frameTime = frameTime;
        this.rebufferSeconds = rebufferSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FrameStats)) {
            return false;
        }
        FrameStats frameStats = (FrameStats) obj;
        // rebufferSeconds may be null; Objects.equals treats two nulls as equal, and Objects.hash
        // and the string concatenation in toString accept null too.
        return this.frameTime == frameStats.frameTime && Objects.equals(this.rebufferSeconds, frameStats.rebufferSeconds);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.frameTime, this.rebufferSeconds);
    }

    @Override
    public final String toString() {
        return "{ff=" + this.frameTime + ", rbs=" + this.rebufferSeconds + "}";
    }
}
