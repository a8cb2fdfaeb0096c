/*
 * Dimension spec wrapping one float; measure passes that value to the measure scope's density
 * object and returns the int it gets back, whatever span count is given, while hashing uses
 * Float.hashCode of the value.
 */
package com.bellavia;

public final class DimensionValue implements DimensionSpec {
    public final float value;

    public DimensionValue(float value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DimensionValue)) return false;
        float otherDp = ((DimensionValue) other).value;
        // Equality goes through Dp.valuesEqual rather than a plain float comparison.
        return Dp.valuesEqual(this.value, otherDp);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final int measure(MeasureScope2 measureScope2, int spanCount) {
        float px = this.value;
        return measureScope2.density.G(px);
    }
}
