/*
 * Exposes one static int constant, set to 0 when the class initializes.
 */
package com.bellavia;

public abstract class ConstantsHolder4 {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        ConstantsHolder4.class.getClassLoader();
    }
}
