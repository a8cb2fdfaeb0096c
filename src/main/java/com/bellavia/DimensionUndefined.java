/*
 * Singleton marker for an undefined dimension, shown as "Dimension.Undefined" by toString.
 */
package com.bellavia;

public final class DimensionUndefined extends FlowUtils {
    public static final DimensionUndefined UNDEFINED = new DimensionUndefined();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
