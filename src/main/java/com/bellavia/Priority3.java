/*
 * Four priority levels in declaration order, with a Kotlin entries list built once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Priority3 {
    LOW,
    MEDIUM,
    HIGH,
    LAZY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Priority3> getEntries() {
        return $ENTRIES;
    }
}
