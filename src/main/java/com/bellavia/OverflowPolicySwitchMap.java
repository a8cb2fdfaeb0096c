/*
 * Translates BufferOverflow ordinals into case numbers, DROP_OLDEST to 1, IGNORE_NEWEST to 2 and
 * any other constant to 0; a constant missing at runtime is skipped.
 */
package com.bellavia;

public abstract class OverflowPolicySwitchMap {
    public static final int[] $SwitchMap$com$chipotle$OverflowPolicy;

    static {
        int[] mapping = new int[BufferOverflow.values().length];
        try {
            mapping[BufferOverflow.DROP_OLDEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BufferOverflow.IGNORE_NEWEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$OverflowPolicy = mapping;
    }
}
