/*
 * Maps a node's bounds in the window back into its local space. It converts the top-left and
 * bottom-right corners separately, then rebuilds a rectangle from the two mapped points.
 */
package com.bellavia;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

public abstract class LayoutBounds {
    public static final Rect boundsInRoot(final LayoutCoordinates layoutCoordinates) {
        final Rect rect = LayoutCoordinatesKt.boundsInWindow(layoutCoordinates);
        final long topLeft = LayoutCoordinatesBridgesKt.windowToLocal(layoutCoordinates, rect.getLeft(), rect.getTop());
        // The bottom-right corner, mapped the same way (the bridge packs x in the high 32 bits).
        final long bottomRight = LayoutCoordinatesBridgesKt.windowToLocal(layoutCoordinates, rect.getRight(), rect.getBottom());
        // The low half, masked with 0xFFFFFFFF, holds y; each half is read as raw float bits
        // rather than converted as a number.
        final float left = Float.intBitsToFloat((int) (topLeft >> 32));
        final float top = Float.intBitsToFloat((int) (topLeft & 0xFFFFFFFFL));
        final float right = Float.intBitsToFloat((int) (bottomRight >> 32));
        return new Rect(left, top, right, Float.intBitsToFloat((int) (bottomRight & 0xFFFFFFFFL)));
    }
}
