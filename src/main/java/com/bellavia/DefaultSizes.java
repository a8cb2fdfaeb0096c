/*
 * Holds a default height of 200, assigned after a DimensionUtils.checkBounds call.
 */
package com.bellavia;

public abstract class DefaultSizes {
    public static final float defaultHeight;

    static {
        DimensionUtils.checkBounds(16, 8);
        defaultHeight = 200;
    }
}
