/*
 * Compose layout modifier node that applies optional minimum and maximum width and height, given
 * in dp, to its child. resolveConstraints turns the four bounds into pixel constraints. measure
 * combines those with the incoming constraints and measures the child. The four intrinsic methods
 * answer from the resolved bounds or from the child's own intrinsics, clamped to them.
 * enforceIntrinsic changes how resolved and incoming bounds mix.
 */
package com.bellavia;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

public final class IntrinsicSizeModifier extends ModifierNodeBase implements IntrinsicMeasurePolicy {
    public float maxWidth;
    public float maxHeight;
    /**
     * When true, measure passes both constraint sets to Constraints3.constrain, and intrinsic
     * queries keep the caller's cross-axis size. When false, only the bounds that are set replace
     * incoming ones, and the cross-axis size is clamped first.
     */
    public boolean enforceIntrinsic;
    public float minWidth;
    public float minHeight;

    @Override
    public final int minIntrinsicHeight(androidx.compose.ui.node.f scope, Measurable measurable, int i) {
        long constraints = resolveConstraints(scope);
        // If hasFixedHeight holds, the resolved max height is returned without asking the child.
        // Otherwise the child is asked for a width that is clamped to the resolved width range
        // unless enforceIntrinsic, and the answer is clamped to the resolved height range.
        // Example: height range 0..100 and a child answer of 150 gives 100.
        return Constraints2.hasFixedHeight(constraints) ? Constraints2.getMaxHeight(constraints) : Constraints3.constrainHeight(measurable.minIntrinsicHeight(!this.enforceIntrinsic ? Constraints3.constrainWidth(i, constraints) : i), constraints);
    }

    @Override
    public final int maxIntrinsicWidth(androidx.compose.ui.node.f scope, Measurable measurable, int i) {
        long constraints = resolveConstraints(scope);
        // Same as minIntrinsicHeight with the axes swapped: the given height is clamped to the
        // resolved height range unless enforceIntrinsic.
        return Constraints2.hasFixedWidth(constraints) ? Constraints2.getMaxWidth(constraints) : Constraints3.constrainWidth(measurable.maxIntrinsicWidth(!this.enforceIntrinsic ? Constraints3.constrainHeight(i, constraints) : i), constraints);
    }

    @Override
    public final int minIntrinsicWidth(androidx.compose.ui.node.f scope, Measurable measurable, int i) {
        long constraints = resolveConstraints(scope);
        // Same shape as maxIntrinsicWidth, but the child is asked for its minimum intrinsic width.
        return Constraints2.hasFixedWidth(constraints) ? Constraints2.getMaxWidth(constraints) : Constraints3.constrainWidth(measurable.minIntrinsicWidth(!this.enforceIntrinsic ? Constraints3.constrainHeight(i, constraints) : i), constraints);
    }

    @Override
    public final int maxIntrinsicHeight(androidx.compose.ui.node.f scope, Measurable measurable, int i) {
        long constraints = resolveConstraints(scope);
        // Same shape as minIntrinsicHeight, but the child is asked for its maximum intrinsic
        // height.
        return Constraints2.hasFixedHeight(constraints) ? Constraints2.getMaxHeight(constraints) : Constraints3.constrainHeight(measurable.maxIntrinsicHeight(!this.enforceIntrinsic ? Constraints3.constrainWidth(i, constraints) : i), constraints);
    }

    // A NaN bound means that bound is not set.
    public final long resolveConstraints(MeasureScope measureScope) {
        int maxWidthPx;
        int maxHeightPx;
        // An unset max becomes Integer.MAX_VALUE, meaning no limit, and a negative pixel value is
        // raised to 0.
        if (Float.isNaN(this.maxWidth)) {
            maxWidthPx = Integer.MAX_VALUE;
        } else {
            maxWidthPx = measureScope.roundToPx(this.maxWidth);
            if (maxWidthPx < 0) {
                maxWidthPx = 0;
            }
        }
        if (Float.isNaN(this.maxHeight)) {
            maxHeightPx = Integer.MAX_VALUE;
        } else {
            maxHeightPx = measureScope.roundToPx(this.maxHeight);
            if (maxHeightPx < 0) {
                maxHeightPx = 0;
            }
        }
        // The min is clamped into 0..max, so minWidth 120px with maxWidth 80px gives 80. A min
        // that ends up at Integer.MAX_VALUE, which is possible when the max is unset, falls back
        // to 0, so the minimum is never unbounded.
        int minWidthPx = 0;
        if (!Float.isNaN(this.minWidth)) {
            minWidthPx = measureScope.roundToPx(this.minWidth);
            if (minWidthPx < 0) {
                minWidthPx = 0;
            }
            if (minWidthPx > maxWidthPx) {
                minWidthPx = maxWidthPx;
            }
            if (minWidthPx == Integer.MAX_VALUE) {
                minWidthPx = 0;
            }
        }
        int minHeightPx = 0;
        if (!Float.isNaN(this.minHeight)) {
            minHeightPx = measureScope.roundToPx(this.minHeight);
            if (minHeightPx < 0) {
                minHeightPx = 0;
            }
            if (minHeightPx > maxHeightPx) {
                minHeightPx = maxHeightPx;
            }
            if (minHeightPx == Integer.MAX_VALUE) {
                minHeightPx = 0;
            }
        }
        return Constraints3.create(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long incoming) {
        // Each bound is taken from resolved if this node set it, and from incoming otherwise. The
        // incoming min may not exceed the resolved max, and the incoming max may not fall below
        // the resolved min. Example: only maxWidth set to 200px, with an incoming width of
        // 300..500, gives a width range of 200..200.
        long resolved = resolveConstraints(measureScope);
        long childConstraints;
        if (this.enforceIntrinsic) {
            childConstraints = Constraints3.constrain(incoming, resolved);
        } else {
            int minWidthPx;
            if (!Float.isNaN(this.minWidth)) {
                minWidthPx = Constraints2.getMinWidth(resolved);
            } else {
                minWidthPx = Constraints2.getMinWidth(incoming);
                int maxWidthBound = Constraints2.getMaxWidth(resolved);
                if (minWidthPx > maxWidthBound) {
                    minWidthPx = maxWidthBound;
                }
            }
            int maxWidthPx;
            if (!Float.isNaN(this.maxWidth)) {
                maxWidthPx = Constraints2.getMaxWidth(resolved);
            } else {
                maxWidthPx = Constraints2.getMaxWidth(incoming);
                int minWidthBound = Constraints2.getMinWidth(resolved);
                if (maxWidthPx < minWidthBound) {
                    maxWidthPx = minWidthBound;
                }
            }
            int minHeightPx;
            if (!Float.isNaN(this.minHeight)) {
                minHeightPx = Constraints2.getMinHeight(resolved);
            } else {
                minHeightPx = Constraints2.getMinHeight(incoming);
                int maxHeightBound = Constraints2.getMaxHeight(resolved);
                if (minHeightPx > maxHeightBound) {
                    minHeightPx = maxHeightBound;
                }
            }
            int maxHeightPx;
            if (!Float.isNaN(this.maxHeight)) {
                maxHeightPx = Constraints2.getMaxHeight(resolved);
            } else {
                maxHeightPx = Constraints2.getMaxHeight(incoming);
                int minHeightBound = Constraints2.getMinHeight(resolved);
                if (maxHeightPx < minHeightBound) {
                    maxHeightPx = minHeightBound;
                }
            }
            childConstraints = Constraints3.create(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
        }
        final ScrollOffsetState measured = measurable.measure(childConstraints);
        // layout gets the measured child's clampedY and then clampedX as its width and height,
        // with no alignment lines, and PlacementLambda places the child.
        return measureScope.layout(measured.clampedY, measured.clampedX, EmptyMap.INSTANCE, new PlacementLambda(measured, 8));
    }
}
