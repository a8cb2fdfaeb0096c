package com.bellavia;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Fixed DensityScope singleton returning a density and font scale of 1.0, left-to-right layout
 * direction, and a constant packed size. All three values are static, so every caller sees the
 * same answers.
 */
public final class UnitDensityScope implements DensityScope {
    public static final UnitDensityScope INSTANCE = new UnitDensityScope();
    public static final LayoutDirection layoutDirection = LayoutDirection.Ltr;
    /**
     * With density 1, one dp converts to exactly one pixel, and font scale 1 leaves sp equal to
     * dp.
     */
    public static final Density density = DensityKt.Density(1.0f, 1.0f);

    // Width and height both packed as Float.NaN bits
    @Override // com.bellavia.DensityScope
    public final long getSize() {
        return 9205357640488583168L;
    }

    @Override // com.bellavia.DensityScope
    public final Density getDensity() {
        return density;
    }

    @Override // com.bellavia.DensityScope
    public final LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }
}
