/*
 * Lookup table from FulfilmentType ordinal to a switch case number: DELIVERY is 1, PICKUP is 2,
 * and any other constant stays 0.
 */
package com.bellavia;

import com.bellavia.ordering.enums.FulfilmentType;

public abstract class FulfilmentTypeSwitchMap3 {
    public static final int[] $SwitchMap$com$chipotle$ordering$enums$FulfilmentType;

    static {
        int[] map = new int[FulfilmentType.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is swallowed so the table
        // still builds.
        try {
            map[FulfilmentType.DELIVERY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[FulfilmentType.PICKUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$chipotle$ordering$enums$FulfilmentType = map;
    }
}
