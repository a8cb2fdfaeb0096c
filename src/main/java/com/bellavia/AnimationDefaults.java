package com.bellavia;

public abstract class AnimationDefaults {
    /**
     * Curve that starts slow and ends fully settled.
     */
    public static final CubicEasing defaultEasing = new CubicEasing(0.1f, 0.1f, 0.0f, 1.0f);
}
