/*
 * Holds a target and minimum offset plus speed bounds of 0.97 to 1.03 for playback speed control;
 * every time field starts at the unset sentinel. updateCurrentOffset derives the current offset
 * from the stored values and clears adjustment state whenever it changes.
 */
package com.bellavia;

public final class PlaybackSpeedController {

    public final long targetOffset;
    public final long minOffset;
    /**
     * -9223372036854775807 is Long.MIN_VALUE plus one, used throughout as the unset marker.
     */
    public long currentPosition = -9223372036854775807L;
    public long mediaTimeUs = -9223372036854775807L;
    public long minPossibleOffset = -9223372036854775807L;
    public long maxPossibleOffset = -9223372036854775807L;
    public float minSpeed = 0.97f;
    public float maxSpeed = 1.03f;
    public float speedFactor = 1.0f;
    public long lastAdjustTime = -9223372036854775807L;
    public long currentOffset = -9223372036854775807L;
    public long lastOffsetUs = -9223372036854775807L;
    public long lastSpeedChangeUs = -9223372036854775807L;
    public long lastTargetUs = -9223372036854775807L;

    public PlaybackSpeedController(long targetOffset, long minOffset) {
        this.targetOffset = targetOffset;
        this.minOffset = minOffset;
    }

    /**
     * Picks mediaTimeUs when set, else currentPosition clamped into the min and max offsets, each
     * bound ignored while unset; if currentPosition is unset the result stays unset even when
     * mediaTimeUs is set. For example position 5000 with min 6000 and max 9000 gives 6000. A
     * changed result also updates lastOffsetUs and resets the three timing fields.
     */
    public final void updateCurrentOffset() {
        long tempOffset = -9223372036854775807L;
        if (this.currentPosition != -9223372036854775807L) {
            if (this.mediaTimeUs != -9223372036854775807L) {
                tempOffset = this.mediaTimeUs;
            } else {
                long position = this.currentPosition;
                if (this.minPossibleOffset != -9223372036854775807L && position < this.minPossibleOffset) {
                    position = this.minPossibleOffset;
                }
                tempOffset = position;
                if (this.maxPossibleOffset != -9223372036854775807L && tempOffset > this.maxPossibleOffset) {
                    tempOffset = this.maxPossibleOffset;
                }
            }
        }
        if (this.currentOffset != tempOffset) {
            this.currentOffset = tempOffset;
            this.lastOffsetUs = tempOffset;
            this.lastSpeedChangeUs = -9223372036854775807L;
            this.lastTargetUs = -9223372036854775807L;
            this.lastAdjustTime = -9223372036854775807L;
        }
    }
}
