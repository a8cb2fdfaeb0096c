/*
 * Maps each Axis ordinal to a switch case number, with Vertical as 1 and Horizontal as 2. Each
 * assignment is wrapped in a catch so that a constant missing at run time leaves its slot at 0.
 */
package com.bellavia;

public abstract class OrientationSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$ScrollOrientation;

    static {
        int[] map = new int[Axis.values().length];
        try {
            map[Axis.Vertical.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Axis.Horizontal.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$ScrollOrientation = map;
    }
}
