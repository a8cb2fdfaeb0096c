package com.bellavia;

/**
 * Empty implementation of {@link LifecycleObserver2}
 */
public final class EmptyLifecycleObserver implements LifecycleObserver2 {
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
