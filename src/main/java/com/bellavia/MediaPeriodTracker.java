/*
 * Follows one timeline period by its window index and an optional grouped period key. isFinishedAt
 * decides from a playback event whether that event has moved past this period, comparing sequence
 * numbers first and then period, group and in-group positions. updatePeriodIndex remaps the window
 * index when the timeline changes, using the window and period scratch objects held by the owner,
 * and reports whether the tracker still maps into the new timeline.
 */
package com.bellavia;

/**
 * Tracks one media period seen during the current track session.
 */
public final class MediaPeriodTracker {

    public final TrackSessionManager owner;

    public final String periodUid;

    public int periodIndex;

    /**
     * The sequence number of the period key this tracker was created with, or -1 without one.
     */
    public long sequenceNumber;

    public MediaPeriodKey mediaPeriodId;

    public boolean created;

    public boolean prepared;

    /**
     * The key is stored only when it belongs to a group; a key outside a group still supplies the
     * sequence number.
     */
    public MediaPeriodTracker(TrackSessionManager owner, String periodUid, int periodIndex, MediaPeriodKey eventMediaPeriodId) {
        this.owner = owner;
        this.periodUid = periodUid;
        this.periodIndex = periodIndex;
        this.sequenceNumber = eventMediaPeriodId == null ? -1L : eventMediaPeriodId.sequenceNumber;
        if (eventMediaPeriodId != null && eventMediaPeriodId.isInGroup()) {
            this.mediaPeriodId = eventMediaPeriodId;
        }
    }

    public final boolean isFinishedAt(PlaybackEvent eventTime) {
        MediaPeriodKey eventKey = eventTime.mediaPeriodKey;
        MediaTimeline timeline = eventTime.timeline;
        // Without a key, the event counts as past this tracker unless it is in the same window
        // index.
        if (eventKey == null) {
            if (this.periodIndex == eventTime.windowIndex) {
                return false;
            }
        } else {
            long sequence = this.sequenceNumber;
            if (sequence == -1L) {
                return false;
            }
            // A later sequence number always means finished. Equal or earlier ones need the group
            // key to compare positions, and without that key the answer is not finished.
            if (eventKey.sequenceNumber <= sequence) {
                MediaPeriodKey ownKey = this.mediaPeriodId;
                if (ownKey == null) {
                    return false;
                }
                int ownGroupIndex = ownKey.groupIndex;
                int eventPeriodIndex = timeline.getIndexOfPeriod(eventKey.periodUid);
                int ownPeriodIndex = timeline.getIndexOfPeriod(ownKey.periodUid);
                if (eventKey.sequenceNumber < ownKey.sequenceNumber || eventPeriodIndex < ownPeriodIndex) {
                    return false;
                }
                // A later period skips these checks and counts as finished. In the same period, a
                // grouped event is finished only if its group is later, or it is in the same group
                // at a later index: against own group 2 index 0, event group 2 index 1 gives true
                // and event group 1 gives false. An ungrouped event is finished unless it names a
                // next group at or before this one.
                if (eventPeriodIndex <= ownPeriodIndex) {
                    if (eventKey.isInGroup()) {
                        int eventGroupIndex = eventKey.groupIndex;
                        int eventIndexInGroup = eventKey.indexInGroup;
                        if (eventGroupIndex <= ownGroupIndex && (eventGroupIndex != ownGroupIndex || eventIndexInGroup <= ownKey.indexInGroup)) {
                            return false;
                        }
                    } else {
                        int nextGroupIndex = eventKey.nextGroupIndex;
                        if (nextGroupIndex != -1 && nextGroupIndex <= ownGroupIndex) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public final boolean updatePeriodIndex(MediaTimeline oldTimeline, MediaTimeline newTimeline) {
        int n = this.periodIndex;
        resolved: {
            // The old window's periods are searched in order. The first uid still present in the
            // new timeline gives the new window index; if none survive, the index becomes -1.
            if (n < oldTimeline.getWindowCount()) {
                TrackSessionManager owner = this.owner;
                Window2 window = owner.window;
                oldTimeline.populateWindow(n, window);
                for (int i = window.firstPeriodIndex; i <= window.lastPeriodIndex; i++) {
                    int indexOfPeriod = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(i));
                    if (indexOfPeriod != -1) {
                        n = newTimeline.getPeriod(indexOfPeriod, owner.period, false).windowIndex;
                        break resolved;
                    }
                }
                n = -1;
            } else if (n >= newTimeline.getWindowCount()) {
                n = -1;
            }
        }
        this.periodIndex = n;
        if (n != -1) {
            MediaPeriodKey eventMediaPeriodId = this.mediaPeriodId;
            // Returns true only when the index survived and, if a group key is held, that key's
            // period still exists in the new timeline.
            if (eventMediaPeriodId == null || newTimeline.getIndexOfPeriod(eventMediaPeriodId.periodUid) != -1) {
                return true;
            }
        }
        return false;
    }
}
