package com.bellavia;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

import java.util.Objects;

/**
 * Wraps a timeline and replaces the given window and period uids with placeholders, so callers see
 * stable uids while the real ones change.
 */
public final class PlaceholderUidTimeline extends ForwardingTimeline {
    public static final Object PLACEHOLDER_UID = new Object();
    public final Object windowUid;
    public final Object periodUid;

    public PlaceholderUidTimeline(Timeline timeline, Object obj, Object obj2) {
        super(timeline);
        this.windowUid = obj;
        this.periodUid = obj2;
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        // A lookup by placeholder is mapped back to the real period uid when one is set.
        if (PLACEHOLDER_UID.equals(obj)) {
            Object periodUid = this.periodUid;
            if (periodUid != null) {
                obj = periodUid;
            }
        }
        return this.timeline.getIndexOfPeriod(obj);
    }

    @Override
    public final Timeline.Period getPeriod(int i, Timeline.Period period, boolean z2) {
        this.timeline.getPeriod(i, period, z2);
        // Replacement only happens when the caller asked for uids (z2 true).
        if (Objects.equals(period.uid, this.periodUid) && z2) {
            period.uid = PLACEHOLDER_UID;
        }
        return period;
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        Object uidOfPeriod = this.timeline.getUidOfPeriod(i);
        return Objects.equals(uidOfPeriod, this.periodUid) ? PLACEHOLDER_UID : uidOfPeriod;
    }

    @Override
    public final Timeline.Window getWindow(int i, Timeline.Window window2, long j) {
        this.timeline.getWindow(i, window2, j);
        if (Objects.equals(window2.uid, this.windowUid)) {
            // Matching window uids are reported as the default window uid.
            window2.uid = Timeline.Window.SINGLE_WINDOW_UID;
        }
        return window2;
    }
}
