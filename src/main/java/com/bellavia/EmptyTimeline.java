package com.bellavia;

/**
 * Timeline with no windows and no periods: counts are 0, lookups by index throw, and period lookup
 * by uid gives -1.
 */
public final class EmptyTimeline extends Timeline {
    @Override // com.bellavia.Timeline
    public final int getIndexOfPeriod(Object obj) {
        return -1;
    }

    @Override // com.bellavia.Timeline
    public final Period getPeriod(int i, Period period, boolean z) {
        // Every index is out of range because the count is 0.
        throw new IndexOutOfBoundsException();
    }

    @Override // com.bellavia.Timeline
    public final int getPeriodCount() {
        return 0;
    }

    @Override // com.bellavia.Timeline
    public final Object getUidOfPeriod(int i) {
        throw new IndexOutOfBoundsException();
    }

    @Override // com.bellavia.Timeline
    public final Window2 getWindow(int i, Window2 window2, long j) {
        throw new IndexOutOfBoundsException();
    }

    @Override // com.bellavia.Timeline
    public final int getWindowCount() {
        return 0;
    }
}
