/*
 * Holds two fixed integer ids in a shared public array.
 */
package com.bellavia;

public abstract class ThemeIds {
    public static final int[] ids = {2130968629, 2130969022};
}
