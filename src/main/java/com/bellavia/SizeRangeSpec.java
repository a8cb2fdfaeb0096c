/*
 * Default size values: a 48 by 48 packed size, radius 16, spacing 0 to 2 and no height cap;
 * implementers give height and the minimum and maximum sizes.
 */
package com.bellavia;

import androidx.compose.ui.util.InlineClassHelperKt;

public interface SizeRangeSpec {
    default long getDefaultSize() {
        final float size = 48;
        // packFloats stores both floats in one long, the first in the high 32 bits and the second
        // in the low 32 bits.
        return InlineClassHelperKt.packFloats(size, size);
    }

    default float getDefaultRadius() {
        return 16.0F;
    }

    default float getMinSpacing() {
        return 0.0F;
    }

    default float getMaxSpacing() {
        return 2.0F;
    }

    default float getMaxHeight() {
        return Float.MAX_VALUE;
    }

    float getHeight();

    long getMinSize();

    long getMaxSize();
}
