/*
 * Layout modifier node that gives its child an optional minimum width x and minimum height y; a
 * NaN field disables that minimum. During measurement, a set minimum replaces the parent's minimum
 * only when the parent's minimum is zero, and it is clamped to the parent's maximum. The four
 * intrinsic queries return the larger of the child's intrinsic value and the value
 * intrinsicScope.G gives for the matching field.
 */
package com.bellavia;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.Modifier;
public final class MinimumSizeMeasurePolicy extends Modifier.Node implements IntrinsicMeasurePolicy {
    /**
     * Minimum width before rounding to pixels; NaN means no minimum.
     */
    public float x;
    /**
     * Minimum height before rounding to pixels; NaN means no minimum.
     */
    public float y;

    @Override
    public final int minIntrinsicHeight(androidx.compose.ui.node.f intrinsicScope, Measurable measurable, int width) {
        int currentHeight = measurable.minIntrinsicHeight(width);
        // With y NaN the floor is 0, so the child's own height is returned unchanged.
        int minHeight = Float.isNaN(this.y) ? 0 : intrinsicScope.G(this.y);
        return currentHeight < minHeight ? minHeight : currentHeight;
    }

    @Override
    public final int maxIntrinsicWidth(androidx.compose.ui.node.f intrinsicScope, Measurable measurable, int height) {
        int currentWidth = measurable.maxIntrinsicWidth(height);
        int minWidth = Float.isNaN(this.x) ? 0 : intrinsicScope.G(this.x);
        return currentWidth < minWidth ? minWidth : currentWidth;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        int minWidth;
        int maxWidth;
        int minHeight;
        int maxHeight;
        // The stored minimum applies only when x is set and the parent's minimum width is 0; a
        // nonzero parent minimum is kept as it is.
        if (Float.isNaN(this.x) || Constraints2.minWidth(constraints) != 0) {
            minWidth = Constraints2.minWidth(constraints);
        } else {
            // Example: if x rounds to 48 px and the parent's max width is 30, the minimum becomes
            // 30. A negative rounded value becomes 0.
            minWidth = measureScope.roundToPx(this.x);
            maxWidth = Constraints2.maxWidth(constraints);
            if (minWidth < 0) {
                minWidth = 0;
            }
            if (minWidth > maxWidth) {
                minWidth = maxWidth;
            }
        }
        // The max width is read again after the branch so it is assigned on both paths.
        maxWidth = Constraints2.maxWidth(constraints);
        if (!Float.isNaN(this.y) && Constraints2.minHeight(constraints) == 0) {
            minHeight = measureScope.roundToPx(this.y);
            maxHeight = Constraints2.maxHeight(constraints);
            if (minHeight < 0) {
                minHeight = 0;
            }
            if (minHeight > maxHeight) {
                minHeight = maxHeight;
            }
        } else {
            minHeight = Constraints2.minHeight(constraints);
        }
        // Only the minimums change and both maximums come from the parent, so the child's
        // constraints stay inside the parent's.
        ScrollOffsetState placeable = measurable.measure(Constraints3.of(minWidth, maxWidth, minHeight, Constraints2.maxHeight(constraints)));
        // Layout width comes from the placeable's clampedY and height from clampedX. There are no
        // alignment lines, and PlaceChildren(13) places the child.
        return measureScope.layout(placeable.clampedY, placeable.clampedX, EmptyMap.INSTANCE, new PlaceChildren(placeable, 13));
    }

    @Override
    public final int minIntrinsicWidth(androidx.compose.ui.node.f intrinsicScope, Measurable measurable, int height) {
        int currentWidth = measurable.minIntrinsicWidth(height);
        int minWidth = Float.isNaN(this.x) ? 0 : intrinsicScope.G(this.x);
        return currentWidth < minWidth ? minWidth : currentWidth;
    }

    @Override
    public final int maxIntrinsicHeight(androidx.compose.ui.node.f intrinsicScope, Measurable measurable, int width) {
        int currentHeight = measurable.maxIntrinsicHeight(width);
        int minHeight = Float.isNaN(this.y) ? 0 : intrinsicScope.G(this.y);
        return currentHeight < minHeight ? minHeight : currentHeight;
    }
}
