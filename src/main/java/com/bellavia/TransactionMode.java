/*
 * Three transaction modes, with an EnumEntries list built once from values() and returned by
 * getEntries.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TransactionMode {
    DEFERRED,
    IMMEDIATE,
    EXCLUSIVE;
    

    private static final EnumEntries<TransactionMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TransactionMode> getEntries() {
        return $ENTRIES;
    }
}
