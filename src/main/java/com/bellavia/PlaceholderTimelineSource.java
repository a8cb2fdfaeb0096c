/*
 * Wraps a child media source and shows a placeholder timeline until the child reports a real one.
 * Periods requested early are kept as a single pending period. They are created on the child once
 * the first non-empty timeline arrives, with the pending start position mapped into it. The uid of
 * the child's first period is shown outward as a fixed placeholder uid, and createPeriod and
 * translateMediaPeriodId convert between the two. timelineInitialized and timelineReady record
 * which of these stages has been reached.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import android.util.Pair;

public final class PlaceholderTimelineSource extends WrappingSource {
    /**
     * The one period created before the timeline was ready; a later createPeriod in that state
     * replaces it.
     */
    public PendingMediaPeriod pendingPeriod;
    public boolean sourceStarted;
    public boolean timelineReady;
    /**
     * Lazy prepare defers starting the child until the first period is requested, and applies only
     * to single-window sources.
     */
    public final boolean useLazyPrepare;
    /**
     * Scratch objects reused for timeline queries; their contents are only meaningful right after
     * each query.
     */
    public final Window2 window;
    public final Period period;
    public PlaceholderUidTimeline timeline;
    public boolean timelineInitialized;

    public PlaceholderTimelineSource(BaseMediaSource baseMediaSource, boolean lazyPrepare) {
        super(baseMediaSource);
        this.useLazyPrepare = lazyPrepare && baseMediaSource.isSingleWindow();
        this.window = new Window2();
        this.period = new Period();
        Timeline initialTimeline = baseMediaSource.getInitialTimeline();
        // A child that already knows its timeline is wrapped without placeholder uids and counted
        // as initialized, so later changes keep its uids.
        if (initialTimeline != null) {
            this.timeline = new PlaceholderUidTimeline(initialTimeline, null, null);
            this.timelineInitialized = true;
            return;
        }
        MediaItem mediaItem = baseMediaSource.getMediaItem();
        this.timeline = new PlaceholderUidTimeline(new PlaceholderTimeline(mediaItem), Window2.SINGLE_WINDOW_UID, PlaceholderUidTimeline.PLACEHOLDER_UID);
    }

    @Override
    public final void onPrepared() {
        if (this.useLazyPrepare) {
            return;
        }
        this.sourceStarted = true;
        prepareChildSource();
    }

    @Override
    public final PendingMediaPeriod createPeriod(MediaPeriodId mediaPeriodId, Allocator allocator, long startPosition) {
        PendingMediaPeriod maskingPeriod = new PendingMediaPeriod(mediaPeriodId, allocator, startPosition);
        // The masking period must be fresh; its child source is set here before any inner period
        // is created.
        Preconditions.checkState(maskingPeriod.mediaSource == null);
        maskingPeriod.mediaSource = childSource;
        if (this.timelineReady) {
            Object periodUid = mediaPeriodId.periodUid;
            // When the timeline is ready, the period is created at once, and the outward
            // placeholder uid is mapped back to the child's real period uid.
            maskingPeriod.createPeriod(mediaPeriodId.withPeriodUid(this.timeline.periodUid != null && periodUid.equals(PlaceholderUidTimeline.PLACEHOLDER_UID) ? this.timeline.periodUid : periodUid));
            return maskingPeriod;
        }
        // When the timeline is not ready, creation waits for onTimelineChanged; with lazy prepare,
        // this is also where the child is first started.
        this.pendingPeriod = maskingPeriod;
        if (!this.sourceStarted) {
            this.sourceStarted = true;
            prepareChildSource();
        }
        return maskingPeriod;
    }

    // Clamps the pending period's prepare position to the period duration.
    public final boolean resolvePeriodPosition(long position) {
        PendingMediaPeriod maskingPeriod = this.pendingPeriod;
        int indexOfPeriod = this.timeline.getIndexOfPeriod(maskingPeriod.id.periodUid);
        // Returns false when the pending period's uid is not in the current timeline, leaving its
        // position unchanged.
        if (indexOfPeriod == -1) {
            return false;
        }
        this.timeline.getPeriod(indexOfPeriod, this.period, false);
        long duration = this.period.duration;
        // Unless the duration is that special value, a position at or past the end is clamped to
        // duration minus one, never below zero. For example, duration 5000 with position 7000
        // gives 4999, and duration 0 gives 0.
        if (duration != -9223372036854775807L && position >= duration) {
            position = Math.max(0L, duration - 1L);
        }
        maskingPeriod.preparePositionOverride = position;
        return true;
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        PendingMediaPeriod maskingPeriod = (PendingMediaPeriod) mediaPeriod;
        // The inner period exists only if it was created, so a pending period that never got a
        // timeline has nothing to release on the child.
        if (maskingPeriod.mediaPeriod != null) {
            BaseMediaSource baseMediaSource = maskingPeriod.mediaSource;
            baseMediaSource.getClass();
            baseMediaSource.releasePeriod(maskingPeriod.mediaPeriod);
        }
        if (mediaPeriod == this.pendingPeriod) {
            this.pendingPeriod = null;
        }
    }

    @Override
    public final void releaseSource() {
        // Clearing both flags makes the next prepare start the child again and treat its first
        // timeline as new.
        this.timelineReady = false;
        this.sourceStarted = false;
        super.releaseSource();
    }

    @Override
    public final void onTimelineUpdated(MediaItem mediaItem) {
        // Once initialized, the uids already chosen are kept and only the media item is swapped
        // in; before that, a fresh placeholder timeline is built for the new item.
        if (this.timelineInitialized) {
            PlaceholderUidTimeline placeholderUidTimeline = this.timeline;
            MediaItemTimeline mediaItemTimeline = new MediaItemTimeline(this.timeline.timeline, mediaItem);
            this.timeline = new PlaceholderUidTimeline(mediaItemTimeline, placeholderUidTimeline.windowUid, placeholderUidTimeline.periodUid);
        } else {
            this.timeline = new PlaceholderUidTimeline(new PlaceholderTimeline(mediaItem), Window2.SINGLE_WINDOW_UID, PlaceholderUidTimeline.PLACEHOLDER_UID);
        }
        childSource.onTimelineUpdated(mediaItem);
    }

    @Override
    public final MediaPeriodId translateMediaPeriodId(MediaPeriodId mediaPeriodId) {
        Object periodUid = mediaPeriodId.periodUid;
        Object placeholderUid = this.timeline.periodUid;
        // Reverse of the createPeriod mapping: the child's real first-period uid is reported
        // outward as the placeholder uid, and other uids pass through unchanged.
        return mediaPeriodId.withPeriodUid(placeholderUid != null && placeholderUid.equals(periodUid) ? PlaceholderUidTimeline.PLACEHOLDER_UID : periodUid);
    }

    @Override
    public final void onTimelineChanged(Timeline newTimeline) {
        MediaPeriodId idToCreate;
        // When already ready, the new timeline is wrapped with the existing uids and the pending
        // period's position is clamped again against it.
        if (this.timelineReady) {
            PlaceholderUidTimeline current = this.timeline;
            this.timeline = new PlaceholderUidTimeline(newTimeline, current.windowUid, current.periodUid);
            PendingMediaPeriod maskingPeriod = this.pendingPeriod;
            if (maskingPeriod != null) {
                resolvePeriodPosition(maskingPeriod.preparePositionOverride);
            }
            idToCreate = null;
        } else if (newTimeline.isEmpty()) {
            PlaceholderUidTimeline updated;
            if (this.timelineInitialized) {
                PlaceholderUidTimeline current = this.timeline;
                updated = new PlaceholderUidTimeline(newTimeline, current.windowUid, current.periodUid);
            } else {
                Object windowUid = Window2.SINGLE_WINDOW_UID;
                Object periodUid = PlaceholderUidTimeline.PLACEHOLDER_UID;
                updated = new PlaceholderUidTimeline(newTimeline, windowUid, periodUid);
            }
            this.timeline = updated;
            idToCreate = null;
        } else {
            // First non-empty timeline: the start position comes from window 0's default unless a
            // pending period asked for its own.
            Window2 window = this.window;
            newTimeline.populateWindow(0, window);
            long defaultPosition = window.defaultPosition;
            Object windowUid = window.uid;
            PendingMediaPeriod maskingPeriod = this.pendingPeriod;
            long requestedPosition;
            if (maskingPeriod != null) {
                long preparePosition = maskingPeriod.preparePosition;
                Timeline current = this.timeline;
                Object pendingUid = maskingPeriod.id.periodUid;
                Period period = this.period;
                current.getPeriodByUid(pendingUid, period);
                // Converts the pending period's prepare position into window time using the
                // placeholder timeline. If that equals the placeholder window's default position,
                // the new window's default is used instead. For example, pending at 0 with a
                // placeholder default of 0 and a new default of 2000 starts at 2000.
                requestedPosition = period.positionInWindow + preparePosition;
                this.timeline.getWindow(0, window, 0L);
                if (requestedPosition == window.defaultPosition) {
                    requestedPosition = defaultPosition;
                }
            } else {
                requestedPosition = defaultPosition;
            }
            Period period = this.period;
            Pair periodPosition = newTimeline.getPeriodPosition(this.window, period, 0, requestedPosition);
            Object periodUid = periodPosition.first;
            long periodPositionValue = (Long) periodPosition.second;
            PlaceholderUidTimeline updated;
            // A source not yet initialized records the new window uid and the resolved period uid
            // as the ones hidden behind the placeholders.
            if (this.timelineInitialized) {
                PlaceholderUidTimeline current = this.timeline;
                updated = new PlaceholderUidTimeline(newTimeline, current.windowUid, current.periodUid);
            } else {
                updated = new PlaceholderUidTimeline(newTimeline, windowUid, periodUid);
            }
            this.timeline = updated;
            PendingMediaPeriod pending = this.pendingPeriod;
            // The pending period is created only if its uid still resolves in the new timeline;
            // its position becomes the resolved period position.
            if (pending != null && resolvePeriodPosition(periodPositionValue)) {
                MediaPeriodId pendingId = pending.id;
                Object pendingUid = pendingId.periodUid;
                idToCreate = pendingId.withPeriodUid(this.timeline.periodUid != null && pendingUid.equals(PlaceholderUidTimeline.PLACEHOLDER_UID) ? this.timeline.periodUid : pendingUid);
            } else {
                idToCreate = null;
            }
        }
        this.timelineInitialized = true;
        this.timelineReady = true;
        // The new timeline is published before the pending period is created on the child.
        refreshSourceInfo(this.timeline);
        if (idToCreate != null) {
            PendingMediaPeriod maskingPeriod = this.pendingPeriod;
            maskingPeriod.getClass();
            maskingPeriod.createPeriod(idToCreate);
        }
    }
}
