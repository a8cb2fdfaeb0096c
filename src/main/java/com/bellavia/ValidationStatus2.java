/*
 * Three validation states (initial, error and success) with a cached Kotlin EnumEntries list
 * returned by getEntries.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ValidationStatus2 {
    INITIAL,
    ERROR,
    SUCCESS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ValidationStatus2> getEntries() {
        return $ENTRIES;
    }
}
