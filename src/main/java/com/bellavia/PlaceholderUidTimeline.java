/*
 * Wraps a media3 timeline so that one chosen period uid and one chosen window uid are exposed
 * under fixed placeholder values. Index lookups translate the period placeholder back to the real
 * uid. Each query first reads from the wrapped timeline, then swaps uids on the way out, and
 * nothing else about periods or windows is changed.
 */
package com.bellavia;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

import java.util.Objects;

public final class PlaceholderUidTimeline extends ForwardingTimeline {
    /**
     * Static, so every instance of this wrapper hands out and recognizes the same placeholder
     * object.
     */
    public static final Object PLACEHOLDER_UID = new Object();
    public final Object windowUid;
    public final Object periodUid;

    public PlaceholderUidTimeline(Timeline timeline, Object windowUid, Object periodUid) {
        super(timeline);
        this.windowUid = windowUid;
        this.periodUid = periodUid;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Maps the placeholder back to the real period uid; when periodUid is null, the
        // placeholder is passed through and looked up as is.
        if (PLACEHOLDER_UID.equals(uid)) {
            Object periodUid = this.periodUid;
            if (periodUid != null) {
                uid = periodUid;
            }
        }
        return this.timeline.getIndexOfPeriod(uid);
    }

    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        this.timeline.getPeriod(periodIndex, period, setIds);
        // Replacement only happens when the caller asked for uids (setIds true).
        if (Objects.equals(period.uid, this.periodUid) && setIds) {
            period.uid = PLACEHOLDER_UID;
        }
        return period;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        Object uidOfPeriod = this.timeline.getUidOfPeriod(periodIndex);
        // Unlike getPeriod, this swaps the uid with no flag to check, so any period whose uid
        // equals periodUid comes back as the placeholder.
        return Objects.equals(uidOfPeriod, this.periodUid) ? PLACEHOLDER_UID : uidOfPeriod;
    }

    @Override
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        this.timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
        // The window uid is replaced by the library's single-window uid, not by PLACEHOLDER_UID.
        if (Objects.equals(window.uid, this.windowUid)) {
            window.uid = Timeline.Window.SINGLE_WINDOW_UID;
        }
        return window;
    }
}
