/*
 * Holds an AnimationHost and an optional platform duration-scale callback, and removes that
 * callback from ValueAnimator on request.
 */
package com.bellavia;

import android.animation.ValueAnimator;

public final class DurationScaleListener {
    public final AnimationHost host;
    public ScaleChangeCallback listener;

    public DurationScaleListener(AnimationHost animationHost) {
        this.host = animationHost;
    }

    public final boolean unregister() {
        // The platform's result is returned as is, and the field is cleared whether or not the
        // removal succeeded.
        boolean unregisterDurationScaleChangeListener = ValueAnimator.unregisterDurationScaleChangeListener(this.listener);
        this.listener = null;
        return unregisterDurationScaleChangeListener;
    }
}
