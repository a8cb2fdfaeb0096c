/*
 * Translates CommerceEvent ordinals into switch case numbers: ADD_ITEM becomes 1, ADD_PCE becomes
 * 2, and any other constant stays 0. Each entry is guarded, so a constant missing at runtime
 * leaves its slot at 0.
 */
package com.bellavia;

public abstract class CommerceSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$CommerceEvent;

    static {
        int[] ordinals = new int[CommerceEvent.values().length];
        try {
            ordinals[CommerceEvent.COMMERCE_ADD_ITEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[CommerceEvent.COMMERCE_ADD_PCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // The array is published only after both entries are filled.
        $SwitchMap$com$chipotle$CommerceEvent = ordinals;
    }
}
