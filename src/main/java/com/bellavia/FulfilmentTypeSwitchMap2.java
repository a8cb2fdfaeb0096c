/*
 * Maps FulfilmentType ordinals to switch case numbers 1 to 3 for NOT_SELECTED, PICKUP and
 * DELIVERY; any other constant maps to 0.
 */
package com.bellavia;

import com.bellavia.ordering.enums.FulfilmentType;

public abstract class FulfilmentTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$chipotle$ordering$enums$FulfilmentType;

    static {
        int[] map = new int[FulfilmentType.values().length];
        try {
            // A NoSuchFieldError is swallowed, so a constant absent at runtime just leaves its
            // slot at 0.
            map[FulfilmentType.NOT_SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FulfilmentType.PICKUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FulfilmentType.DELIVERY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$ordering$enums$FulfilmentType = map;
    }
}
