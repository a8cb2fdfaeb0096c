/*
 * Builds a lookup from LayoutDirection ordinals to switch labels: LTR maps to 1, RTL to 2, and any
 * other ordinal to 0. Each NoSuchFieldError catch skips a constant that is absent at run time.
 */
package com.bellavia;

public abstract class DirectionSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$LayoutDirection;

    static {
        int[] ordinals = new int[LayoutDirection.values().length];
        try {
            ordinals[LayoutDirection.LTR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LayoutDirection.RTL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$chipotle$LayoutDirection = ordinals;
    }
}
