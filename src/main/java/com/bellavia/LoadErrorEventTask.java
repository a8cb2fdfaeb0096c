/*
 * Captures the details of one load error and, when run, replays them as a single dispatchLoadError
 * call on the dispatcher held by the owner's holder. Everything is stored at construction and
 * passed through unchanged, except the pair, which is split into its two elements.
 */
package com.bellavia;

import android.util.Pair;

import java.io.IOException;

public final class LoadErrorEventTask implements Runnable {
    public final EventOwner owner;
    /**
     * The pair's first element must be an Integer and its second a MediaPeriodId, or run throws
     * ClassCastException.
     */
    public final Pair periodAndWindow;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorEventTask(EventOwner owner, Pair pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        this.owner = owner;
        this.periodAndWindow = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = iOException;
        this.wasCanceled = z;
    }

    /**
     * The dispatcher in owner.holder must be an EventDispatcher for the cast in run to succeed.
     */
    @Override
    public final void run() {
        ((EventDispatcher) this.owner.holder.dispatcher).dispatchLoadError((Integer) this.periodAndWindow.first, (MediaPeriodId) this.periodAndWindow.second, this.loadEventInfo, this.mediaLoadData, this.error, this.wasCanceled);
    }
}
