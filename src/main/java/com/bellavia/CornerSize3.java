/*
 * A corner size given as a fixed dp value that converts to pixels through the density alone.
 * Equality goes through Dp.valuesEqual.
 */
package com.bellavia;

public final class CornerSize3 implements CornerSize2 {
    public final float size;

    @Override
    public final float toPx(long j, Density density) {
        // The j argument is ignored, so the result depends only on size and density.
        return density.toPx(size);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CornerSize3)) return false;
        CornerSize3 that = (CornerSize3)o;
        if (!Dp.valuesEqual(this.size, that.size)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the raw float, so values that valuesEqual treats as equal must have matching
        // floats to keep hashing consistent.
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        // Example: a size of 4.0 prints CornerSize(size = 4.0.dp).
        return "CornerSize(size = " + this.size + ".dp)";
    }

    public CornerSize3(float size) {
        this.size = size;
    }
}
