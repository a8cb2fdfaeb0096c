package com.bellavia;

/**
 * A density-independent dimension value.
 */
public final class Dp implements Comparable {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    /**
     * A NaN on either side compares as equal to everything, so this does not give a total order
     * over NaN values.
     */
    public static int compareValues(float f, float f2) {
        return (Float.isNaN(f) || Float.isNaN(f2)) ? 0 : Float.compare(f, f2);
    }

    public static final boolean valuesEqual(float f, float f2) {
        // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which agrees with
        // hashCode.
        return Float.compare(f, f2) == 0;
    }

    public static boolean isEqual(float f, float f2) {
        return valuesEqual(f, f2);
    }

    public static String toDpString(float f) {
        if (Float.isNaN(f)) {
            return "Dp.Unspecified";
        }
        // For example, 4.0f gives "4.0.dp".
        return f + ".dp";
    }

    @Override
    public final int compareTo(final Object obj) {
        final float value2 = ((Dp) obj).value;
        return compareValues(value, value2);
    }

    @Override
    public final boolean equals(final Object obj) {
        return (obj instanceof Dp) && Float.compare(value, ((Dp) obj).value) == 0;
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
