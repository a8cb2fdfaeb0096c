/*
 * Value holder for a single icon dimension, small, which the only constructor fixes at 32.
 * Equality compares it with Dp.valuesEqual, and toString formats it with Dp.toDpString under a
 * fixed label.
 */
package com.bellavia;

public final class IconSizes {
    public final float small;

    public IconSizes() {
        this.small = 32;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof IconSizes)) {
            return false;
        }
        return Dp.valuesEqual(this.small, ((IconSizes)other).small);
    }

    @Override
    public final int hashCode() {
        // Hashes the raw float value.
        return Float.hashCode(this.small);
    }

    @Override
    public final String toString() {
        return "ChipotleIconSizes(small=" + Dp.toDpString(this.small) + ")";
    }
}
