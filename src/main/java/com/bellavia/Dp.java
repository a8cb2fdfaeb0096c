/*
 * Wraps a float dimension and gives it NaN-aware comparison and text. compareTo reports NaN as
 * equal to any value. equals uses Float.compare, so NaN equals NaN but 0.0 and -0.0 differ.
 */
package com.bellavia;

/**
 * A density-independent dimension value.
 */
public final class Dp implements Comparable {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    public static int compareValues(float a, float b) {
        return (Float.isNaN(a) || Float.isNaN(b)) ? 0 : Float.compare(a, b);
    }

    public static final boolean valuesEqual(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static boolean isEqual(float a, float b) {
        return valuesEqual(a, b);
    }

    public static String toDpString(float dp) {
        if (Float.isNaN(dp)) {
            return "Dp.Unspecified";
        }
        // Non-NaN values print as the float plus a suffix, so 4.0 becomes "4.0.dp".
        return dp + ".dp";
    }

    @Override
    public final int compareTo(final Object other) {
        final float otherValue = ((Dp) other).value;
        return compareValues(value, otherValue);
    }

    @Override
    public final boolean equals(final Object other) {
        return (other instanceof Dp) && Float.compare(value, ((Dp) other).value) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public final String toString() {
        return toDpString(value);
    }

}
