/*
 * Builds a table from each OrderStatus2 ordinal to a case number: RECEIVED 1, PREPARING 2,
 * READY_FOR_PICKUP 3, and every other constant 0.
 */
package com.bellavia;

public abstract class OrderStatusSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$OrderStatus;

    static {
        int[] mapping = new int[OrderStatus2.values().length];
        // Each entry is guarded separately, so a constant missing at run time leaves its slot 0
        // instead of failing class initialisation.
        try {
            mapping[OrderStatus2.RECEIVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OrderStatus2.PREPARING.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            mapping[OrderStatus2.READY_FOR_PICKUP.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$com$chipotle$OrderStatus = mapping;
    }
}
