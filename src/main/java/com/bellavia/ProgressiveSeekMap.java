/*
 * Seek map that estimates a byte position for any requested time; it always reports itself
 * seekable and returns a duration fixed at construction.
 */
package com.bellavia;

public final class ProgressiveSeekMap implements SeekableMap {
    public final long durationUs;
    public final long maxBytes;
    public final long minBytes;
    public final long offset;
    public final long size;
    public final TimestampConverter seekIndex;

    public ProgressiveSeekMap(TimestampConverter seekIndex, long durationUs, long offset, long size, long minBytes, long maxBytes) {
        this.seekIndex = seekIndex;
        this.durationUs = durationUs;
        this.offset = offset;
        this.size = size;
        this.minBytes = minBytes;
        this.maxBytes = maxBytes;
    }

    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        long targetTime = this.seekIndex.toTargetTime(timeUs);
        long min = this.minBytes;
        long max = this.maxBytes;
        // The time is converted by seekIndex first; SeekSearch then turns it into a byte position
        // from the stored offset, size and byte limits.
        long position = SeekSearch.nextSearchPosition(targetTime, 0L, this.offset, this.size, min, max);
        SeekPointEntry seekPoint = new SeekPointEntry(timeUs, position);
        // The point pairs the caller's original timeUs, not the converted time, with that
        // position. The same point fills both halves of the pair, so no range is bracketed.
        return new SeekPointPair(seekPoint, seekPoint);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
