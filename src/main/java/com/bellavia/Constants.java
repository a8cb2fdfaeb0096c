/*
 * Holds the NONE constant; its static initializer builds a PressInteractionMap and discards it.
 */
package com.bellavia;

public abstract class Constants {
    public static final int NONE = 0;

    static {
        int i = 0;
        new PressInteractionMap(i);
    }
}
