/*
 * Value holder for an app bar shadow elevation fixed at 8; equality goes through Dp.valuesEqual,
 * hashing uses the raw float, and toString prints the value through Dp.toDpString.
 */
package com.bellavia;

public final class ChipotleElevations {

    public final float appBarShadow;

    public ChipotleElevations() {
        this.appBarShadow = 8;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ChipotleElevations && Dp.valuesEqual(this.appBarShadow, ((ChipotleElevations) o).appBarShadow);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.appBarShadow);
    }

    @Override
    public String toString() {
        return "ChipotleElevations(appBarShadow=" + Dp.toDpString(this.appBarShadow) + ")";
    }
}
