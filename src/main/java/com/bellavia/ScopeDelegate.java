/*
 * Combines a DensityScope with a fixed layout direction. Every density conversion is forwarded
 * unchanged to the wrapped densityScope, getLayoutDirection() returns the stored direction, and
 * layout() is the only method with logic of its own.
 */
package com.bellavia;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ScopeDelegate implements LayoutScope, DensityScope {
    public final DensityScope densityScope;
    public final LayoutDir layoutDirection;

    public ScopeDelegate(DensityScope densityScope, LayoutDir layoutDir) {
        this.densityScope = densityScope;
        this.layoutDirection = layoutDir;
    }

    @Override // com.bellavia.DensityScope
    public final boolean isDebugMode() {
        return this.densityScope.isDebugMode();
    }

    @Override // com.bellavia.DensityScope
    public final int roundToPx(float f) {
        return this.densityScope.roundToPx(f);
    }

    @Override // com.bellavia.DensityScope
    public final float toDpFromPx(int i) {
        return this.densityScope.toDpFromPx(i);
    }

    @Override // com.bellavia.DensityScope
    public final float toDpFloat(float f) {
        return this.densityScope.toDpFloat(f);
    }

    @Override // com.bellavia.DensityScope
    public final float fontScaleValue() {
        return this.densityScope.fontScaleValue();
    }

    @Override // com.bellavia.DensityScope
    public final float getDensity() {
        return this.densityScope.getDensity();
    }

    @Override // com.bellavia.LayoutScope
    public final LayoutDir getLayoutDirection() {
        return this.layoutDirection;
    }

    @Override // com.bellavia.DensityScope
    public final long toSpFromDp(float f) {
        return this.densityScope.toSpFromDp(f);
    }

    @Override // com.bellavia.DensityScope
    public final float toPxFloat(float f) {
        return this.densityScope.toPxFloat(f);
    }

    @Override // com.bellavia.DensityScope
    public final long toSize(long j) {
        return this.densityScope.toSize(j);
    }

    @Override // com.bellavia.DensityScope
    public final float toDpFromSp(long j) {
        return this.densityScope.toDpFromSp(j);
    }

    /**
     * Negative sizes are clamped to 0 first, so only oversize values can trip the range check
     * below.
     */
    @Override // com.bellavia.LayoutScope
    public final LayoutResult layout(int i, int i2, Map map, Function1 function1, Function1 function12) {
        if (i < 0) {
            i = 0;
        }
        if (i2 < 0) {
            i2 = 0;
        }
        // The mask keeps bits 24 to 31, so any set bit means the value is above 16777215, the
        // largest 24-bit size. For example, 16777216 is reported and 16777215 passes.
        if ((i & (-16777216)) != 0 || (i2 & (-16777216)) != 0) {
            ErrorReporter.report("Size(" + i + " x " + i2 + ") is out of range. Each dimension must be between 0 and 16777215.");
        }
        // The result is built from the clamped width and height, even after a range report.
        return new ScreenConfig2(i, i2, map, function1);
    }

    @Override // com.bellavia.DensityScope
    public final float toPxFromSize(long j) {
        return this.densityScope.toPxFromSize(j);
    }

    @Override // com.bellavia.DensityScope
    public final long toSpValue(float f) {
        return this.densityScope.toSpValue(f);
    }

    @Override // com.bellavia.DensityScope
    public final long toDpRect(long j) {
        return this.densityScope.toDpRect(j);
    }
}
