/*
 * Media3 Timeline with no windows and no periods. Both counts are 0 and a uid lookup returns -1.
 * Any indexed access throws IndexOutOfBoundsException, because no index is in range.
 */
package com.bellavia;

import androidx.media3.common.Timeline;

public final class EmptyTimeline extends Timeline {
    @Override // androidx.media3.common.Timeline
    public final int getIndexOfPeriod(Object uid) {
        // Returns -1 for every uid, including null, since no period exists to match.
        return -1;
    }

    @Override // androidx.media3.common.Timeline
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override // androidx.media3.common.Timeline
    public final int getPeriodCount() {
        return 0;
    }

    @Override // androidx.media3.common.Timeline
    public final Object getUidOfPeriod(int periodIndex) {
        throw new IndexOutOfBoundsException();
    }

    @Override // androidx.media3.common.Timeline
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        throw new IndexOutOfBoundsException();
    }

    @Override // androidx.media3.common.Timeline
    public final int getWindowCount() {
        return 0;
    }
}
