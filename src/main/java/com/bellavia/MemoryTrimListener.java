/*
 * Component callback that releases its target on every callback it receives: a configuration
 * change, low memory or a trim request.
 */
package com.bellavia;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class MemoryTrimListener implements ComponentCallbacks2 {
    public final Releasable memoryTarget;

    public MemoryTrimListener(Releasable memoryTarget) {
        this.memoryTarget = memoryTarget;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        this.memoryTarget.release();
    }

    @Override
    public final void onLowMemory() {
        this.memoryTarget.release();
    }

    @Override
    public final void onTrimMemory(int level) {
        // The level is ignored, so every trim level leads to the same release.
        this.memoryTarget.release();
    }
}
