package com.bellavia;

import androidx.compose.runtime.MutableState;

/**
 * Adjusts the result of another {@link OffsetCurve} using the offset and scroll range of a {@link ScrollState3}.
 */
public final class ClampingCurve implements OffsetCurve {
    public final OffsetCurve delegate;
    public final ScrollState3 config;

    @Override
    public float calculate(float offsetX,  float velocity, float boundsX) {
        float curve = delegate.calculate(offsetX, velocity, boundsX);

        // Whether offset plus velocity leaves the range between 0 and the bound.
        boolean isOverscroll = offsetX > 0f ? offsetX + velocity > boundsX : offsetX + velocity <= 0f;
        // With no delegate movement or no overscroll, the result follows the scroll state, limited
        // to plus or minus boundsX.
        if (Math.abs(curve) == 0f || !isOverscroll) {
            // Offsets within 1e-6 of zero count as zero, so tiny drift snaps to no offset.
            if (Math.abs(config.scrollOffset) < 1E-6d) {
                return 0f;
            }

            float scrollTop = config.scrollOffset * -1.0f;
            float desiredAlongScroll = ((Boolean) ((MutableState) config.shiftState).getValue()).booleanValue()
                    ? scrollTop + config.scrollRange()
                    : scrollTop;
            return kotlin.ranges.RangesKt.coerceIn(desiredAlongScroll, -boundsX, boundsX);
        }

        float scrollTop = -1.0f * (float) config.scrollOffset;

        // Step the negated offset by whole scroll ranges until it passes the delegate's result.
        while (curve > 0f && scrollTop < curve) {
            scrollTop += config.scrollRange();
        }

        while (curve < 0f && scrollTop > curve) {
            scrollTop -= config.scrollRange();
        }

        return scrollTop;
    }

    public ClampingCurve(ScrollState3 config, OffsetCurve delegate) {
        this.config = config;
        this.delegate = delegate;
    }
}
