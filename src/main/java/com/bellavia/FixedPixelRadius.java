/*
 * Gives a Material corner size that stays the same fixed pixel value whatever the shape's bounds
 * are, with value equality on that radius.
 */
package com.bellavia;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class FixedPixelRadius implements CornerSize {
    public final float radius;

    public FixedPixelRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        return this.radius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof FixedPixelRadius)) {
                return false;
            }
            // This uses primitive float comparison, so a NaN radius equals only the same instance.
            if (this.radius != ((FixedPixelRadius) other).radius) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.radius)});
    }

    @Override
    public final String toString() {
        // A radius of 4.0 prints as 4.0px.
        return this.radius + "px";
    }
}
