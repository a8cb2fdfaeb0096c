/*
 * Tests whether a point lies within the bounds of a layout node that is placed and attached.
 */
package com.bellavia;

import androidx.compose.ui.layout.LayoutCoordinates;

public abstract class LayoutHitTest {
    public static final boolean isPointInBounds(LayoutNode layoutNode, long j) {
        // The method returns false for a node that is not placed or whose coordinates are
        // detached.
        if (layoutNode.owner.placed) {
            LayoutCoordinates coordinates = LayoutNodes.findCoordinator(layoutNode).getCoordinates();
            if (coordinates.isAttached()) {
                // The long returned by coordinates.R(0L) packs two floats, x in the high 32 bits
                // and y in the low 32. The point j is packed the same way.
                long jR = coordinates.R(0L);
                float left = Float.intBitsToFloat((int) (jR >> 32));
                float top = Float.intBitsToFloat((int) (jR & 4294967295L));
                // measuredSize packs integers instead: width in the high 32 bits, height in the
                // low 32.
                long size = layoutNode.measuredSize;
                float bottom = ((float) ((int) (size & 4294967295L))) + top;
                float pointX = Float.intBitsToFloat((int) (j >> 32));
                // Edges count as inside. For example, with left 10 and width 20, any x from 10 to
                // 30 passes.
                if (left <= pointX && pointX <= ((float) ((int) (size >> 32))) + left) {
                    float pointY = Float.intBitsToFloat((int) (j & 4294967295L));
                    if (top <= pointY && pointY <= bottom) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
