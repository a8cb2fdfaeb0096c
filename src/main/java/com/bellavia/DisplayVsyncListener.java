/*
 * Abstract base for listeners that track display vsync timing through a Choreographer and a
 * DisplayManager. Subclasses supply start, stop and the display-changed callback.
 */
package com.bellavia;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

public abstract class DisplayVsyncListener implements DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    /**
     * volatile, so a value written on one thread is visible to readers on other threads; both
     * timestamps start at the same sentinel.
     */
    public volatile long lastVsyncNanos = -9223372036854775807L;
    public volatile long lastRefreshNanos = -9223372036854775807L;

    public DisplayVsyncListener(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
    }

    /**
     * Added and removed displays are ignored, and these methods are final, so subclasses cannot
     * react to them.
     */
    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }

    public abstract void start();

    public abstract void stop();
}
