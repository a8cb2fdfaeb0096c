/*
 * Glide LifecycleListener whose start, stop and destroy callbacks all do nothing.
 */
package com.bellavia;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * Empty implementation of {@link LifecycleListener}
 */
public final class EmptyLifecycleObserver implements LifecycleListener {
    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
