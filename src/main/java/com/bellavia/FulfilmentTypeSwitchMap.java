/*
 * Lookup table from each FulfilmentType ordinal to a case number: NOT_SELECTED 1, PICKUP 2,
 * DELIVERY 3. Other constants stay 0, and any constant missing at run time is skipped by catching
 * NoSuchFieldError.
 */
package com.bellavia;

import com.bellavia.ordering.enums.FulfilmentType;

public abstract class FulfilmentTypeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$ordering$enums$FulfilmentType;

    static {
        int[] map = new int[FulfilmentType.values().length];
        try {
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
