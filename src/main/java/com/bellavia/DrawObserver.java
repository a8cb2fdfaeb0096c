/*
 * Adapts a SnapshotStateObserver to a controller lifecycle. The observer is built around a kind-0
 * DrawCallback, while a separate kind-1 callback, a pending-callback list and a running flag are
 * also kept on the instance. start delegates to the observer's d method, and pause does nothing.
 */
package com.bellavia;

import android.os.Handler;

import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import java.util.ArrayList;

public final class DrawObserver implements ControllerLifecycle {
    public final SlotRegistry owner;
    public final SnapshotStateObserver invalidateRunnable;
    public final ArrayList pendingCallbacks;
    public boolean running;
    public Handler recentQueue;
    public final DrawCallback callback;

    public DrawObserver(SlotRegistry positionalMatcher) {
        this.owner = positionalMatcher;
        this.invalidateRunnable = new SnapshotStateObserver(new DrawCallback(this, 0));
        // running is already true at construction, before start is ever called.
        this.running = true;
        this.callback = new DrawCallback(this, 1);
        this.pendingCallbacks = new ArrayList();
    }

    @Override // ControllerLifecycle
    public final void start() {
        this.invalidateRunnable.d();
    }

    @Override // ControllerLifecycle
    public final void pause() {
    }

    @Override // ControllerLifecycle
    public final void stop() {
        // The observer's apply-listener is disposed when present before observation state is
        // cleared, so stop is safe when none was set.
        SnapshotStateObserver invalidateCurrentPage = this.invalidateRunnable;
        invalidateCurrentPage.stop();
        invalidateCurrentPage.clear();
    }
}
