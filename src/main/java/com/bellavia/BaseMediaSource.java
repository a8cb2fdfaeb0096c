/*
 * Base class for a media source that several callers can share. Callers join through prepareSource
 * and leave through releaseSource, and the class tracks which callers are registered and which are
 * enabled. The first caller records the current Looper and starts prepareSourceInternal. A later
 * caller gets the cached Timeline at once if there is one. refreshSourceInfo stores a new Timeline
 * and sends it to every registered caller. The last release clears all state and calls
 * releaseSourceInternal.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource {
    public Looper looper;
    public Timeline timeline;
    public DrmEventListener mediaSourceInfo;
    /**
     * Every caller that has prepared and not yet released, in join order; refreshSourceInfo
     * notifies each one.
     */
    public final ArrayList listeners = new ArrayList<SourceCaller>(1);
    /**
     * The subset of callers that are enabled; onEnabled and onDisabled fire when this set fills
     * from empty or drains to empty.
     */
    public final HashSet enabledListeners = new HashSet<SourceCaller>(1);
    public final DrmSessionContext eventDispatcher = new DrmSessionContext(new CopyOnWriteArrayList<>(), 0, null);
    public final DrmSessionContext drmEventDispatcher = new DrmSessionContext(new CopyOnWriteArrayList<>(), 0, null);

    public abstract SourcePeriod createPeriod(PeriodId periodId, BufferAllocator allocator, long startPosition);

    public final void disableListener(SourceCaller caller) {
        boolean wasEmpty = this.enabledListeners.isEmpty();
        this.enabledListeners.remove(caller);
        // The hook fires only when this call empties a non-empty set: removing an absent caller,
        // or removing from an empty set, calls nothing.
        if (!wasEmpty && this.enabledListeners.isEmpty()) {
            this.onDisabled();
        }
    }

    public void onDisabled() {
    }

    public final void enableListener(SourceCaller caller) {
        // Throws NullPointerException when no Looper is recorded, so a caller can only be enabled
        // after the source has been prepared.
        this.looper.getClass();
        boolean wasEmpty = this.enabledListeners.isEmpty();
        this.enabledListeners.add(caller);
        // Adding to a set that already has members, or adding a caller twice, does not call
        // onEnabled again.
        if (wasEmpty) {
            this.onEnabled();
        }
    }

    public void onEnabled() {
    }

    public Timeline getInitialTimeline() {
        return null;
    }

    public abstract SourceItem getMediaItem();

    public boolean isSingleWindow() {
        return true;
    }

    public abstract void maybeThrowError();

    public final void prepareSource(SourceCaller caller, ResultMarker resultMarker, DrmEventListener drmEventListener) {
        Looper looper = Looper.myLooper();
        Looper currentLooper = this.looper;
        boolean sameLooper = currentLooper == null || currentLooper == looper;
        // Throws IllegalStateException when the source is already bound to a different Looper, so
        // all callers must prepare on the thread that prepared first.
        Preconditions.checkState(sameLooper);
        this.mediaSourceInfo = drmEventListener;
        // The Timeline is read before the caller is added; a refresh fired from
        // prepareSourceInternal then reaches the new caller through listeners.
        Timeline timeline = this.timeline;
        this.listeners.add(caller);
        if (this.looper == null) {
            this.looper = looper;
            // The first caller is put straight into the enabled set, bypassing enableListener, so
            // onEnabled does not fire for it.
            this.enabledListeners.add(caller);
            this.prepareSourceInternal(resultMarker);
        } else if (timeline != null) {
            this.enableListener(caller);
            caller.onSourceRefreshed(this, timeline);
        }
    }

    public abstract void prepareSourceInternal(ResultMarker resultMarker);

    public final void refreshSourceInfo(Timeline timeline) {
        this.timeline = timeline;
        for (SourceCaller caller : (ArrayList<SourceCaller>) this.listeners) {
            caller.onSourceRefreshed(this, timeline);
        }
    }

    public abstract void releasePeriod(SourcePeriod period);

    public final void releaseSource(SourceCaller caller) {
        this.listeners.remove(caller);
        // Only the last release tears everything down; any earlier release just disables that
        // caller.
        if (this.listeners.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.mediaSourceInfo = null;
            this.enabledListeners.clear();
            this.releaseSourceInternal();
        } else {
            this.disableListener(caller);
        }
    }

    public abstract void releaseSourceInternal();

    public final void removeDrmEventListener(Deletable deletable) {
        CopyOnWriteArrayList entries = this.drmEventDispatcher.entries;
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing entries inside the loop
        // is allowed; every entry holding this exact instance (compared with ==) is removed.
        for (ValueHolder2 holder : (CopyOnWriteArrayList<ValueHolder2>) entries) {
            if (holder.value == deletable) {
                entries.remove(holder);
            }
        }
    }

    public final void removeEventListener(SourceEventListener listener) {
        CopyOnWriteArrayList entries = this.eventDispatcher.entries;
        // As above, every entry whose listener is this same instance is dropped, while the loop
        // runs over the list's snapshot.
        for (EventListenerEntry entry : (CopyOnWriteArrayList<EventListenerEntry>) entries) {
            if (entry.listener == listener) {
                entries.remove(entry);
            }
        }
    }

    public abstract void setMediaItem(SourceItem item);
}
