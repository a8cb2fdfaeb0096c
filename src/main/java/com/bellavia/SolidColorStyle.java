/*
 * Brush that paints one packed color. Applying it resets the paint alpha to opaque, scales the
 * color's own alpha by the requested alpha, sets the color and clears any shader.
 */
package com.bellavia;

import android.graphics.Shader;

import kotlin.ULong;

public final class SolidColorStyle extends Brush {
    public final long color;

    public SolidColorStyle(final long color) {
        this.color = color;
    }

    @Override
    public final void applyTo(final float alpha, final long size, final PlatformPaint paint) {
        final float opaque = 1.0f;
        paint.setAlpha(opaque);
        long color = this.color;
        // Alpha 1 keeps the color unchanged. For example, a color with alpha 0.8 applied at 0.5 is
        // set with alpha 0.4.
        if (alpha != opaque) {
            color = ColorValue.copyWithAlpha(ColorValue.alpha(color) * alpha, color);
        }
        paint.setColor(color);
        // A shader left on the paint from an earlier brush would take over from the plain color,
        // so it is removed.
        if (((Shader) paint.shader) != null) {
            paint.setShader(null);
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SolidColorStyle)) {
            return false;
        }
        final long other = ((SolidColorStyle) o).color;
        return ColorValue.equalsImpl(this.color, other);
    }

    @Override
    public final int hashCode() {
        final int companionId = ColorValue.companionId;
        final ULong.Companion companion = ULong.Companion;
        // Hashes the raw 64-bit color, matching equals, which compares the same value.
        return Long.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return "SolidColor(value=" + ((Object) ColorValue.toStringImpl(this.color)) + ')';
    }
}
