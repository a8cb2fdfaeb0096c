/*
 * A layout modifier node that measures its single child and, when the node is attached and the
 * looked-up minimum size is positive, reports a width and height of at least that size. In that
 * case it records the child's centering offsets inside the enlarged box in a map that is created
 * lazily and kept across measurements. The map and a centering placement are then passed to the
 * layout result.
 */
package com.bellavia;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AlignmentLineLayout extends Modifier.Node implements LifecycleNode, IntrinsicMeasurePolicy {
    /**
     * Null until the first enforced measurement, which creates it; an empty mapping is reported
     * while it is null.
     */
    public LinkedHashMap alignmentLines;

    // Grows the child up to the minimum size and reports the centering offsets as alignment lines.
    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        float minimumSize = ((Dp) ViewModelScopeProvider.currentValueOf(this, AlignmentKeys.minimumSize)).a;
        float zero = 0;
        // Negative sizes are clamped to zero, while NaN passes this comparison unchanged and is
        // handled below.
        if (minimumSize < zero) {
            minimumSize = zero;
        }
        MeasuredItem item = measurable.N(constraints);
        // Only a positive, non-NaN minimum on an attached node enlarges the result.
        boolean enforced = attached && !Float.isNaN(minimumSize) && Dp.compareValues(minimumSize, zero) > 0;
        int sizePx;
        if (!Float.isNaN(minimumSize)) {
            sizePx = scope.G(minimumSize);
        } else {
            sizePx = 0;
        }
        int width = enforced ? Math.max(item.width, sizePx) : item.width;
        int height = enforced ? Math.max(item.height, sizePx) : item.height;
        if (enforced) {
            LinkedHashMap lines = this.alignmentLines;
            if (lines == null) {
                lines = new LinkedHashMap<>(2);
                this.alignmentLines = lines;
            }
            HorizontalLineKey horizontalLine = AlignmentKeys.horizontalLine;
            // Example: a 48px minimum and a 30px-wide child give round(18 / 2.0) = 9, and a child
            // wider than the minimum gives a negative offset that is stored as 0.
            int horizontalOffset = Math.round((sizePx - item.width) / 2.0F);
            lines.put(horizontalLine, horizontalOffset < 0 ? 0 : horizontalOffset);
            VerticalLineKey verticalLine = AlignmentKeys.verticalLine;
            int verticalOffset = Math.round((sizePx - item.height) / 2.0F);
            lines.put(verticalLine, verticalOffset >= 0 ? verticalOffset : 0);
        }
        // Read even when nothing was enforced, so offsets stored by an earlier enforced pass are
        // still reported.
        Map map = this.alignmentLines;
        return scope.O(width, height, map == null ? EmptyMapping.INSTANCE : map, new CenteredPlacement(width, item, height, 1));
    }
}
