package com.bellavia;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

/**
 * Layout helpers that compute bounds in root coordinates.
 */
public abstract class LayoutBounds {
    /**
     * Maps the top-left and bottom-right corners separately and rebuilds the rect from them.
     */
    public static final Rect boundsInRoot(final LayoutCoordinates layoutCoordinates) {
        final Rect rect = LayoutCoordinatesKt.boundsInWindow(layoutCoordinates);
        final long m = LayoutCoordinatesBridgesKt.windowToLocal(layoutCoordinates, rect.getLeft(), rect.getTop());
        // The bottom-right corner, mapped the same way (the bridge packs x in the high 32 bits).
        final long m2 = LayoutCoordinatesBridgesKt.windowToLocal(layoutCoordinates, rect.getRight(), rect.getBottom());
        // Each packed long holds x in its high 32 bits and y in its low 32 bits.
        final float intBitsToFloat = Float.intBitsToFloat((int) (m >> 32));
        final float intBitsToFloat2 = Float.intBitsToFloat((int) (m & 0xFFFFFFFFL));
        final float intBitsToFloat3 = Float.intBitsToFloat((int) (m2 >> 32));
        return new Rect(intBitsToFloat, intBitsToFloat2, intBitsToFloat3, Float.intBitsToFloat((int) (m2 & 0xFFFFFFFFL)));
    }
}
