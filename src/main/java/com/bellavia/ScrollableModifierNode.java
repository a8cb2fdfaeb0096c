/*
 * Compose modifier node that measures its child without a bound along one scroll axis, sizes
 * itself within the incoming constraints, and feeds the overflow into a ScrollState. measure
 * writes the maximum scroll value and the viewport size to that state, then places the child
 * through PlaceAction. applySemantics publishes a range that is read back through two
 * ValueSupplier2 objects. The public fields vertical and sizeState pick the axis and the target
 * state, and are read on every call.
 */
package com.bellavia;

import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class ScrollableModifierNode extends Modifier.Node implements IntrinsicMeasurePolicy, SemanticsNodeProvider {

    /**
     * Receives the maximum value and the viewport size on each measure pass; it must be set before
     * the first measure.
     */
    public ScrollState sizeState;
    public boolean vertical;

    /**
     * Each intrinsic query replaces the scroll-axis size with Integer.MAX_VALUE and passes the
     * cross-axis size through; for example, a vertical node asks for the child's height at the
     * given width.
     */
    @Override
    public final int maxIntrinsicHeight(androidx.compose.ui.node.f scope, ChildMeasurable measurable, int i) {
        return measurable.maxIntrinsicHeight(!this.vertical ? Integer.MAX_VALUE : i);
    }

    @Override
    public final int maxIntrinsicWidth(androidx.compose.ui.node.f scope, ChildMeasurable measurable, int i) {
        return measurable.maxIntrinsicWidth(this.vertical ? Integer.MAX_VALUE : i);
    }

    @Override // com.bellavia.IntrinsicMeasurePolicy
    public final LayoutResult measure(LayoutScope layoutScope, ChildMeasurable measurable, long j) {
        boolean z = this.vertical;
        ChipItem.checkScrollableConstraints(j, z ? IndicationFactory.Vertical : IndicationFactory.Horizontal);
        int i2 = this.vertical ? Integer.MAX_VALUE : Constraints2.getMaxHeight(j);
        // The child is unbounded along the scroll axis
        long childConstraints = Constraints2.copy(j, 0, this.vertical ? Constraints2.getMaxWidth(j) : Integer.MAX_VALUE, 0, i2, 5);
        ScrollOffsetState placeable = measurable.measure(childConstraints);
        // The node's own size is the child's size capped at the constraint maxima, so it never
        // exceeds the incoming bounds.
        int i3 = placeable.clampedY;
        int maxWidth = Constraints2.getMaxWidth(j);
        if (i3 > maxWidth) {
            i3 = maxWidth;
        }
        int i4 = placeable.clampedX;
        int maxHeight = Constraints2.getMaxHeight(j);
        if (i4 > maxHeight) {
            i4 = maxHeight;
        }
        // Overflow is the child's size minus the node's own size and is never negative. For
        // example, a vertical node with a child 1500 tall and a max height of 1000 is 1000 tall
        // with an overflow of 500, so the maximum scroll value becomes 500 and the viewport 1000.
        int i5 = placeable.clampedX - i4;
        int i6 = placeable.clampedY - i3;
        int i7 = this.vertical ? i5 : i6;
        ScrollState scrollState2 = this.sizeState;
        // The library's maxValue setter (internal in Kotlin, so its JVM name) also pulls the value
        // back inside the new range.
        scrollState2.setMaxValue$foundation_release(i7);
        // The value check runs with the current snapshot made current, and the finally block
        // restores the previous snapshot and its read observer even if the check throws.
        StateSnapshot snapshot = BreakIteratorUtils.currentSnapshot();
        Function1 readObserver = snapshot != null ? snapshot.getReadObserver() : null;
        StateSnapshot previous = BreakIteratorUtils.makeCurrent(snapshot);
        try {
            if (scrollState2.getValue() > i7) {
                scrollState2.setMaxValue$foundation_release(i7);
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            BreakIteratorUtils.restoreCurrent(snapshot, previous, readObserver);
        }
        this.sizeState.setViewportSize$foundation_release(this.vertical ? i4 : i3);
        // The content size (placeable.clampedX / clampedY along the axis) has no field in the library's
        // ScrollState 1.7.6, so it is not stored.
        PlaceAction placeAction = new PlaceAction(this, i7, placeable, 4);
        // Reports the clamped size with no alignment lines; PlaceAction receives the overflow and
        // the measured child for placement.
        return layoutScope.layout(i3, i4, EmptyMap.INSTANCE, placeAction);
    }

    @Override
    public final int minIntrinsicHeight(androidx.compose.ui.node.f scope, ChildMeasurable measurable, int i) {
        return measurable.minIntrinsicHeight(!this.vertical ? Integer.MAX_VALUE : i);
    }

    @Override
    public final int minIntrinsicWidth(androidx.compose.ui.node.f scope, ChildMeasurable measurable, int i) {
        return measurable.minIntrinsicWidth(this.vertical ? Integer.MAX_VALUE : i);
    }

    @Override // com.bellavia.SemanticsNodeProvider
    public final void applySemantics(SemanticsScope semanticsScope) {
        SemanticsHelper.applyDefaults(semanticsScope);
        // Both axes share one AxisRange; only the key it is set under depends on vertical.
        AxisRange axisRange = new AxisRange(new ValueSupplier2(this, 0), new ValueSupplier2(this, 1));
        if (this.vertical) {
            SemanticsProperties.INSTANCE.getClass();
            KProperty[] kPropertyArr = SemanticsHelper.delegatedProperties;
            KProperty kProperty = kPropertyArr[13];
            SemanticsPropertyKey semanticsPropertyKey = SemanticsProperties.v;
            semanticsScope.set(semanticsPropertyKey, axisRange);
            return;
        }
        SemanticsProperties.INSTANCE.getClass();
        KProperty[] kPropertyArr2 = SemanticsHelper.delegatedProperties;
        KProperty kProperty2 = kPropertyArr2[12];
        SemanticsPropertyKey semanticsPropertyKey2 = SemanticsProperties.u;
        semanticsScope.set(semanticsPropertyKey2, axisRange);
    }
}
