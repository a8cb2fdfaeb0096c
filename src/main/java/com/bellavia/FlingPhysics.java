/*
 * Fling constants: the scroll friction is read once at class load, and the deceleration rate ln
 * 0.78 / ln 0.9 is about 2.358, which makes the exponent about 1.358.
 */
package com.bellavia;

import android.view.ViewConfiguration;

public abstract class FlingPhysics {
    public static final float SCROLL_FRICTION = ViewConfiguration.getScrollFriction();

    public static final double DECELERATION_RATE = Math.log(0.78d) / Math.log(0.9d);

    public static final double FLING_EXPONENT = DECELERATION_RATE - 1.0d;
}
