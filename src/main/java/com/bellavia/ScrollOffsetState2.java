/*
 * updateBounds moves a stored scroll offset so a newly given rectangle comes into view along the
 * given orientation, remembering that rectangle so the shift is skipped when its left and top
 * repeat.
 */
package com.bellavia;

import androidx.compose.ui.geometry.Rect;

public final class ScrollOffsetState2 {

    public static final SdkRegistryLock SAVER = SaverFactory.S(new LambdaDispatcher2(7), new IndexedFunction1(10));
    public final AbstractMutableFloatState offset;
    public final AbstractMutableFloatState viewportSize;
    public final s0e firstVisibleIndex;
    public Rect bounds;
    public long visibleSize;
    public final ComposeState orientationState;

    public ScrollOffsetState2(IndicationFactory orientation, float offset) {
        this.offset = androidx.compose.runtime.d.f(offset);
        this.viewportSize = androidx.compose.runtime.d.f(0.0f);
        this.firstVisibleIndex = androidx.compose.runtime.d.g(0);
        this.bounds = Rect.e;
        this.visibleSize = TextLayoutConstants.b;
        this.orientationState = androidx.compose.runtime.d.i(orientation, AppServiceFacade.variantEleven);
    }

    public final float getOffset() {
        return this.offset.g();
    }

    public final void updateBounds(IndicationFactory orientation, Rect bounds, int firstVisibleIndex, int visibleSize) {
        // maxOffset is visibleSize minus firstVisibleIndex; for 300 and 50 it is 250, and it is
        // also stored as viewportSize.
        float maxOffset = visibleSize - firstVisibleIndex;
        this.viewportSize.i(maxOffset);
        // Only a change in left or top triggers a shift; the stored bounds change only here.
        if (bounds.getLeft() != this.bounds.getLeft() || bounds.getTop() != this.bounds.getTop()) {
            boolean isVertical = orientation == IndicationFactory.Vertical;
            float top = isVertical ? bounds.getTop() : bounds.getLeft();
            float bottom = isVertical ? bounds.d : bounds.c;
            float currentOffset = getOffset();
            float viewportEnd = currentOffset + firstVisibleIndex;
            // Shift the offset just enough to bring the new bounds into view
            float topChange;
            // Example with offset 100 and firstVisibleIndex 50 (end 150): bounds 120 to 180 end
            // past 150, so the change is +30; bounds 80 to 100 start before 100 and span 20, so
            // the change is -20; bounds 110 to 140 need no change.
            if (bottom > viewportEnd || top < currentOffset && bottom - top > firstVisibleIndex) {
                topChange = bottom - viewportEnd;
            } else if (top < currentOffset && bottom - top <= firstVisibleIndex) {
                topChange = top - currentOffset;
            } else {
                topChange = 0.0f;
            }

            this.offset.i(getOffset() + topChange);
            this.bounds = bounds;
        }
        this.offset.i(kotlin.ranges.a.T(getOffset(), 0.0f, maxOffset));
        this.firstVisibleIndex.i(firstVisibleIndex);
    }
}
