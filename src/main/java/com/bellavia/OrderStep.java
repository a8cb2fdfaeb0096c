/*
 * Three steps in declaration order, DATE, CHECK and TOTAL, with a Kotlin EnumEntries list built
 * once from values() when the class loads.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderStep {
    DATE,
    CHECK,
    TOTAL;

    public static EnumEntries<OrderStep> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<OrderStep> $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
