/*
 * Exposes VALUE, which the static initializer sets to 0.
 */
package com.bellavia;

public abstract class ConstantsHolder3 {

    public static final int VALUE;

    static {
        VALUE = 0;
        Float.floatToRawIntBits(Float.NaN);
        Float.floatToRawIntBits(Float.NaN);
    }
}
