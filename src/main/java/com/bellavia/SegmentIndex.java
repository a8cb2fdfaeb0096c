/*
 * Maps times and segment numbers within a period to segment durations, counts and URLs, and
 * reports which segments are available at a given Unix time in microseconds.
 */
package com.bellavia;

public interface SegmentIndex {
    long getDurationUs(long segmentNum, long periodDurationUs);

    long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs);

    long getFirstSegmentNum();

    long getSegmentCount(long periodDurationUs);

    long getSegmentNum(long timeUs, long periodDurationUs);

    long getAvailableSegmentCount(long periodDurationUs, long nowUnixTimeUs);

    long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs);

    long getTimeUs(long segmentNum);

    SegmentUri getSegmentUrl(long segmentNum);

    boolean isExplicit();
}
