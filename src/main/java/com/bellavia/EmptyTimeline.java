package com.bellavia;

import androidx.media3.common.Timeline;

/**
 * Timeline with no windows and no periods: counts are 0, lookups by index throw, and period lookup
 * by uid gives -1.
 */
public final class EmptyTimeline extends Timeline {
    @Override // androidx.media3.common.Timeline
    public final int getIndexOfPeriod(Object obj) {
        return -1;
    }

    @Override // androidx.media3.common.Timeline
    public final Timeline.Period getPeriod(int i, Timeline.Period period, boolean z) {
        // Every index is out of range because the count is 0.
        throw new IndexOutOfBoundsException();
    }

    @Override // androidx.media3.common.Timeline
    public final int getPeriodCount() {
        return 0;
    }

    @Override // androidx.media3.common.Timeline
    public final Object getUidOfPeriod(int i) {
        throw new IndexOutOfBoundsException();
    }

    @Override // androidx.media3.common.Timeline
    public final Timeline.Window getWindow(int i, Timeline.Window window2, long j) {
        throw new IndexOutOfBoundsException();
    }

    @Override // androidx.media3.common.Timeline
    public final int getWindowCount() {
        return 0;
    }
}
