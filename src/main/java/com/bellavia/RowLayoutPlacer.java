package com.bellavia;

import androidx.compose.ui.layout.Placeable.PlacementScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Placement lambda for a three-part row. It places an optional leading element at x 0, a required
 * center element at centerX and y 0, and an optional trailing element just after the center. The
 * optional elements are vertically centered within height.
 */
public final class RowLayoutPlacer implements Function1 {
    public final ScrollOffsetState $leading;
    public final int $leadingWidth;
    public final int $height;
    public final ScrollOffsetState $center;
    public final int $centerX;
    public final ScrollOffsetState $trailing;
    public final int $trailingWidth;

    public RowLayoutPlacer(ScrollOffsetState scrollOffsetState, int i, int i2, ScrollOffsetState scrollOffsetState2, int i3, ScrollOffsetState scrollOffsetState3, int i4) {
        this.$leading = scrollOffsetState;
        this.$leadingWidth = i;
        this.$height = i2;
        this.$center = scrollOffsetState2;
        this.$centerX = i3;
        this.$trailing = scrollOffsetState3;
        this.$trailingWidth = i4;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PlacementScope placementScope = (PlacementScope) obj;
        ScrollOffsetState scrollOffsetState = this.$leading;
        if (scrollOffsetState != null) {
            // The y value is (height - leadingWidth) / 2, rounded, and the (0 + 1) factor equals
            // 1; for example, height 48 and leadingWidth 24 give y 12, while height 47 gives 11.5,
            // which rounds to 12.
            PlacementScope.place(placementScope, scrollOffsetState, 0, Math.round((0.0f + 1) * ((this.$height - this.$leadingWidth) / 2.0f)));
        }
        ScrollOffsetState scrollOffsetState2 = this.$center;
        PlacementScope.place(placementScope, scrollOffsetState2, this.$centerX, 0);
        ScrollOffsetState scrollOffsetState3 = this.$trailing;
        if (scrollOffsetState3 != null) {
            // The trailing x is centerX plus the center's clampedY; for example, centerX 40 and
            // clampedY 100 give 140, and y uses the same centering formula with trailingWidth.
            PlacementScope.place(placementScope, scrollOffsetState3, this.$centerX + scrollOffsetState2.clampedY, Math.round((0.0f + 1) * ((this.$height - this.$trailingWidth) / 2.0f)));
        }
        return Unit.INSTANCE;
    }
}
