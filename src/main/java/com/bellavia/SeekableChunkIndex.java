/*
 * A seek index built from parallel arrays of sample times in microseconds and their byte
 * positions, which always reports itself as seekable. getSeekPoints pairs the entry found for a
 * time with the next entry when the time falls between them. scaleTime maps a position back to the
 * time stored at the matching index.
 */
package com.bellavia;

public final class SeekableChunkIndex
implements TimeSource {
    public final long durationUs;
    public final int length;
    public final long[] positions;
    public final long startPosition;
    public final long[] timesUs;

    /**
     * timesUs and positions are indexed together and must be sorted for the binary searches. The
     * fourth long is accepted but not stored.
     */
    public SeekableChunkIndex(long[] timesUs, long[] positions, long startPosition, long ignoredValue, long durationUs, int length) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.startPosition = startPosition;
        this.durationUs = durationUs;
        this.length = length;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final int getSampleCount() {
        return this.length;
    }

    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        long[] timesUs = this.timesUs;
        int index = ValidationUtils.binarySearchFloor(timesUs, timeUs, true);
        SeekPosition first = new SeekPosition(timesUs[index], this.positions[index]);
        // With times 0, 1000 and 2000 and index 1 found for 1500, the pair is (1000, 2000). For
        // exactly 1000, or at the last entry, both points are the same entry.
        if (timesUs[index] < timeUs && index != timesUs.length - 1) {
            SeekPosition second = new SeekPosition(timesUs[index + 1], this.positions[index + 1]);
            return new SeekPointPair(first, second);
        }
        return new SeekPointPair(first, first);
    }

    @Override
    public final long getStartPosition() {
        return this.startPosition;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long scaleTime(long position) {
        long[] positions = this.positions;
        // Searches positions as the sorted key and returns the time at that index, so positions
        // must grow along with the times.
        int index = ValidationUtils.binarySearchFloor(positions, position, true);
        return this.timesUs[index];
    }
}
