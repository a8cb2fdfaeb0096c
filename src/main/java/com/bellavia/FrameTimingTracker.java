/*
 * Tracks frame timestamps to judge whether pacing is steady. The gap between the first two frames
 * becomes the reference; each later gap within 1,000,000 of it counts as matching, and any other
 * gap flags that frame's slot in a 15-entry ring. isStable needs more than 15 frames and no
 * flagged slots.
 */
package com.bellavia;

import java.util.Arrays;

public final class FrameTimingTracker {
    public final boolean[] outlierFlags = new boolean[15];
    public long frameCount;
    public long firstTimestamp;
    public long lastTimestamp;
    public long matchingFrameCount;
    public long matchingDurationSum;
    public int outlierCount;
    public long firstDuration;

    public final boolean isStable() {
        return this.frameCount > 15 && this.outlierCount == 0;
    }

    public final void onNextFrame(long timestamp) {
        long count = this.frameCount;
        if (count == 0) {
            this.firstTimestamp = timestamp;
        } else if (count == 1) {
            long duration = timestamp - this.firstTimestamp;
            this.firstDuration = duration;
            this.matchingDurationSum = duration;
            this.matchingFrameCount = 1;
        } else {
            long duration = timestamp - this.lastTimestamp;
            // The slot is the frame count mod 15, so a flag clears only when a later matching
            // frame lands on the same slot; frames 17 and 32 both use slot 2.
            int slot = (int) (count % 15);
            long difference = Math.abs(duration - this.firstDuration);
            boolean[] flags = this.outlierFlags;
            if (difference <= 1000000) {
                this.matchingFrameCount++;
                this.matchingDurationSum += duration;
                if (flags[slot]) {
                    flags[slot] = false;
                    this.outlierCount--;
                }
            } else if (!flags[slot]) {
                flags[slot] = true;
                this.outlierCount++;
            }
        }
        this.frameCount++;
        this.lastTimestamp = timestamp;
    }

    /**
     * Timestamps and firstDuration are not cleared; because frameCount restarts at 0, the next two
     * frames overwrite them.
     */
    public final void reset() {
        this.frameCount = 0;
        this.matchingFrameCount = 0;
        this.matchingDurationSum = 0;
        this.outlierCount = 0;
        Arrays.fill(this.outlierFlags, false);
    }
}
