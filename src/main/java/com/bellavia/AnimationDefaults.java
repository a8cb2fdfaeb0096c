/*
 * Holds one shared cubic Bézier easing curve for Compose animations.
 */
package com.bellavia;

import androidx.compose.animation.core.CubicBezierEasing;

public abstract class AnimationDefaults {
    public static final CubicBezierEasing defaultEasing = new CubicBezierEasing(0.1f, 0.1f, 0.0f, 1.0f);
}
