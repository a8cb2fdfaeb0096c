package com.bellavia;

/** Mutable holder for two int dimensions and a float factor. */
public final class ScaledSize {
    public int width;
    public int height;
    /**
     * A new instance starts with scale 0.0f, which scales any size to zero until it is set.
     */
    public float scale;
}
