/*
 * Indexes the per-sample sizes, flags, timestamps and durations of one track, and finds the sample
 * indices at or around a given time. Uniform tables delegate to ArrayBinarySearch over timestamps.
 * Otherwise sortedIndices must list the sample indices in ascending timestamp order, and both
 * lookups binary-search through it.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

public final class TimestampIndex {
    public final SampleTrack table;
    public final int trackId;
    public final int count;
    public final int[] sizes;
    public final int[] flags;
    public final long[] timestamps;
    public final long[] durations;
    public final long duration;
    public final boolean isUniform;
    public final int[] sortedIndices;

    public TimestampIndex(SampleTrack table, long[] durations, int[] flags, int trackId, long[] timestamps, int[] sizes, int[] sortedIndices, boolean isUniform, long duration, int count) {
        // All four per-sample arrays must share one length, or IllegalArgumentException is thrown.
        Preconditions.checkArgument(flags.length == timestamps.length);
        Preconditions.checkArgument(durations.length == timestamps.length);
        Preconditions.checkArgument(sizes.length == timestamps.length);
        this.table = table;
        this.durations = durations;
        this.flags = flags;
        this.trackId = trackId;
        this.timestamps = timestamps;
        this.sizes = sizes;
        this.sortedIndices = sortedIndices;
        this.isUniform = isUniform;
        this.duration = duration;
        this.count = count;
        int sizeCount = sizes.length;
        if (sizeCount > 0) {
            // Sets bit 29 (536870912) on the last sample's flags, which changes the caller's array
            // in place.
            flags[sizeCount - 1] |= 536870912;
        }
    }

    public final int findFloorIndex(long timeUs) {
        if (this.isUniform) {
            return ArrayBinarySearch.searchFloor(this.timestamps, timeUs, false);
        }

        // Finds the last sorted position whose timestamp is <= timeUs; the result is -1 when every
        // timestamp is later or the array is empty.
        int low = 0;
        int high = this.sortedIndices.length - 1;
        int foundSortedIndex = -1;
        while (low <= high) {
            // Halving the difference keeps mid from overflowing int.
            int mid = low + (high - low) / 2;
            if (this.timestamps[this.sortedIndices[mid]] <= timeUs) {
                foundSortedIndex = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }

        if (foundSortedIndex == -1) {
            return -1;
        }

        long targetTimestamp = this.timestamps[this.sortedIndices[foundSortedIndex]];
        // On an exact hit, the search steps back to the first equal timestamp: for sorted
        // timestamps 0, 10, 10, 20, timeUs 10 returns sortedIndices[1], while timeUs 15 returns
        // sortedIndices[2].
        if (targetTimestamp == timeUs) {
            while (foundSortedIndex > 0 && this.timestamps[this.sortedIndices[foundSortedIndex - 1]] == targetTimestamp) {
                foundSortedIndex--;
            }
        }
        return this.sortedIndices[foundSortedIndex];
    }

    public final int findCeilIndex(long timeUs) {
        if (this.isUniform) {
            return ArrayBinarySearch.searchCeil(this.timestamps, timeUs, true);
        }

        // Mirror of the floor search: finds the first sorted position whose timestamp is >=
        // timeUs, or -1 when all timestamps are earlier.
        int low = 0;
        int high = this.sortedIndices.length - 1;
        int foundSortedIndex = -1;
        while (low <= high) {
            int mid = low + (high - low) / 2;
            if (this.timestamps[this.sortedIndices[mid]] >= timeUs) {
                foundSortedIndex = mid;
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }

        if (foundSortedIndex == -1) {
            return -1;
        }

        long targetTimestamp = this.timestamps[this.sortedIndices[foundSortedIndex]];
        // An exact hit steps forward to the last equal timestamp: with 0, 10, 10, 20, timeUs 10
        // returns sortedIndices[2] and timeUs 5 returns sortedIndices[1].
        if (targetTimestamp == timeUs) {
            while (foundSortedIndex < this.sortedIndices.length - 1) {
                int nextIndex = foundSortedIndex + 1;
                if (this.timestamps[this.sortedIndices[nextIndex]] != targetTimestamp) {
                    break;
                }
                foundSortedIndex = nextIndex;
            }
        }
        return this.sortedIndices[foundSortedIndex];
    }
}
