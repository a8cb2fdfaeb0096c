/*
 * Four conflict-resolution choices, with getEntries returning a single list of all constants built
 * once from values() when the class loads.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConflictResolution {
    REPLACE,
    KEEP,
    UPDATE,
    CANCEL_AND_REENQUEUE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ConflictResolution> getEntries() {
        return entries;
    }
}
