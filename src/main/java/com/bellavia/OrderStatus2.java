package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Order stages in declaration order; getEntries returns one shared list built from values().
 */
public enum OrderStatus2 {
    RECEIVED,
    PREPARING,
    READY_FOR_PICKUP;

    public static final OrderStatusCompanion Companion = new OrderStatusCompanion();
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OrderStatus2> getEntries() {
        return entries;
    }
}
