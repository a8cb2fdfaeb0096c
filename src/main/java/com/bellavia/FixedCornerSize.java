/*
 * Corner size given as a fixed amount, clamped so it never exceeds half the shorter side of the
 * shape's bounds and never drops below 0.
 */
package com.bellavia;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // E.g. bounds 40 by 100 give a cap of 20: size 30 returns 20, size 10 returns 10, size -5
        // returns 0.
        float min = Math.min(rectF.width() / 2.0f, rectF.height() / 2.0f);
        float cornerSize = this.size;
        if (cornerSize < 0.0f) {
            return 0.0f;
        }
        return cornerSize > min ? min : cornerSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedCornerSize)) {
            return false;
        }
        return this.size == ((FixedCornerSize) obj).size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
