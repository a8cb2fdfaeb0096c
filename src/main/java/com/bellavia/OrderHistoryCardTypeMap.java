/*
 * Precomputes a table from OrderHistoryCardType ordinals to switch case numbers: RECENT maps to 1,
 * FAVORITE to 2, and any other constant to 0.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType;

public abstract class OrderHistoryCardTypeMap {
    public static final int[] $SwitchMap$com$chipotle$ordering$ui$fragment$orderhistory$view$OrderHistoryCardType;

    static {
        int[] map = new int[OrderHistoryCardType.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is swallowed and its slot
        // stays 0.
        try {
            map[OrderHistoryCardType.RECENT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[OrderHistoryCardType.FAVORITE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$chipotle$ordering$ui$fragment$orderhistory$view$OrderHistoryCardType = map;
    }
}
