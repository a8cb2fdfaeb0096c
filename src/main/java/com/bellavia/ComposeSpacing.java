/*
 * Immutable four-sided spacing held in start, top, end, bottom order and checked at construction.
 * Direction-aware getters pick a side from TextDirection, and equality, hashing and text all read
 * the same four floats through DpUtils helpers.
 */
package com.bellavia;

public final class ComposeSpacing implements SizeProvider {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public ComposeSpacing(final float start, final float top, final float end, final float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        // Every side must be >= 0, and a NaN side also fails because any comparison with NaN is
        // false. The non-short-circuit & evaluates all four tests, and the fields are already set
        // when Requirements.fail runs.
        if (!((start >= 0.0f) & (top >= 0.0f) & (end >= 0.0f) & (bottom >= 0.0f))) {
            Requirements.fail("Padding must be non-negative");
        }
    }

    @Override
    public final float getWidth() {
        return bottom;
    }

    @Override
    public final float getWidthFor(final TextDirection textDirection) {
        // Ltr yields end; any other direction, null included, yields start.
        return (textDirection == TextDirection.Ltr) ? this.end : this.start;
    }

    @Override
    public final float getHeight() {
        return top;
    }

    @Override
    public final float getHeightFor(final TextDirection textDirection) {
        // Opposite choice to getWidthFor: Ltr yields start, anything else yields end.
        return (textDirection == TextDirection.Ltr) ? this.start : this.end;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof ComposeSpacing) {
            final ComposeSpacing composeSpacing = (ComposeSpacing) o;
            return DpUtils.isEqual(this.start, composeSpacing.start)
                    && DpUtils.isEqual(this.top, composeSpacing.top)
                    && DpUtils.isEqual(this.end, composeSpacing.end)
                    && DpUtils.isEqual(this.bottom, composeSpacing.bottom);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final int n = Float.hashCode(this.start) * 31;
        // Start's hash times 31 is fed through HashUtils.combine with top and then with end, and
        // bottom's hash is added last without a further multiply.
        final int withTop = HashUtils.combine(this.top, n, 31);
        final int withEnd = HashUtils.combine(this.end, withTop, 31);
        return Float.hashCode(this.bottom) + withEnd;
    }

    @Override
    public final String toString() {
        return "PaddingValues(start=" + DpUtils.toDpString(this.start) + ", top=" + DpUtils.toDpString(this.top)
                + ", end=" + DpUtils.toDpString(this.end) + ", bottom=" + DpUtils.toDpString(this.bottom) + ")";
    }
}
