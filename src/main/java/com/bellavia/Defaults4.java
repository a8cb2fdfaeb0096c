/*
 * Holds the constant DEFAULT_VALUE of 0. Its static initializer also constructs a SwissTable with
 * argument 0.
 */
package com.bellavia;

public abstract class Defaults4 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new SwissTable(0);
    }
}
