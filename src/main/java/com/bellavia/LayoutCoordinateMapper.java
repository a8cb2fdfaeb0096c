/*
 * Converts packed pointer offsets between a source and a target LayoutCoordinates, clamps them to
 * a bounding rectangle and asks the ruler's layout for a position or a line. sourceCoordinates
 * starts null and is set from outside; until it is set and attached, mapping returns offsets
 * unchanged and clamping uses the default Rect.e.
 */
package com.bellavia;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class LayoutCoordinateMapper {
    public final DrawState ruler;
    public LayoutCoordinates sourceCoordinates;
    public LayoutCoordinates targetCoordinates;

    public LayoutCoordinateMapper(DrawState ruler, LayoutCoordinates target) {
        this.ruler = ruler;
        this.sourceCoordinates = null;
        this.targetCoordinates = target;
    }

    /**
     * Clamps x between the bounds' left and its c field and y between its top and its d field;
     * with left 0 and c 100, an x of 120 becomes 100 while an x of 50 stays.
     */
    public final long clampToBounds(long offset) {
        LayoutCoordinates coordinates = this.sourceCoordinates;
        Rect bounds = Rect.e;
        if (coordinates != null) {
            if (coordinates.isAttached()) {
                LayoutCoordinates target = this.targetCoordinates;
                // Only a non-null result from the target's D call replaces the default bounds; a
                // null target or a null result keeps Rect.e.
                Rect d = target != null ? target.D(coordinates, true) : null;
                if (d != null) {
                    bounds = d;
                }
            }
        }

        float left = Float.intBitsToFloat((int) (offset >> 32));
        if (left < bounds.getLeft()) {
            left = bounds.getLeft();
        } else if (left > bounds.c) {
            left = bounds.c;
        }

        float top = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        if (top < bounds.getTop()) {
            top = bounds.getTop();
        } else if (top > bounds.d) {
            top = bounds.d;
        }

        // packs x into the high and y into the low 32 bits
        long packedLeft = Float.floatToRawIntBits(left);
        return Float.floatToRawIntBits(top) & 0xFFFFFFFFL | packedLeft << 32;
    }

    /**
     * Returns the layout's getOffsetForPosition result for the offset mapped into the target;
     * clamping first keeps points outside the bounds from reaching the layout.
     */
    public final int toLineIndex(long offset, boolean clampToBounds) {
        if (clampToBounds) {
            offset = clampToBounds(offset);
        }
        return ruler.layout.getOffsetForPosition(mapToTarget(offset));
    }

    /**
     * Always clamps, then maps to the target, finds the line at y and accepts only when x lies
     * within that line's left and right edges, ends included.
     */
    public final boolean isWithinRange(long offset) {
        long mapped = mapToTarget(clampToBounds(offset));
        DrawState ruler = this.ruler;
        int line = ruler.layout.getLineForVertical(Float.intBitsToFloat((int) (mapped & 0xFFFFFFFFL)));
        float x = Float.intBitsToFloat((int) (mapped >> 32));
        return x >= ruler.getLineLeft(line) && x <= ruler.getLineRight(line);
    }

    /**
     * Converts only when both coordinates are non-null and attached, through the source's h call;
     * mapToSource does the same with the roles swapped.
     */
    public final long mapToTarget(long offset) {
        LayoutCoordinates coordinates = this.sourceCoordinates;
        if (coordinates == null || !coordinates.isAttached()) {
            coordinates = null;
        }
        if (coordinates != null) {
            LayoutCoordinates target = this.targetCoordinates;
            if (target != null) {
                if (!target.isAttached()) {
                    target = null;
                }
                if (target != null) {
                    offset = coordinates.h(target, offset);
                }
            }
        }
        return offset;
    }

    public final long mapToSource(long offset) {
        LayoutCoordinates coordinates = this.sourceCoordinates;
        if (coordinates == null || !coordinates.isAttached()) {
            coordinates = null;
        }
        if (coordinates != null) {
            LayoutCoordinates target = this.targetCoordinates;
            if (target != null) {
                if (!target.isAttached()) {
                    target = null;
                }
                if (target != null) {
                    offset = target.h(coordinates, offset);
                }
            }
        }
        return offset;
    }
}
