/*
 * Two repeat modes, Restart and Reverse; getEntries returns one list built once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RepeatMode {
    Restart,
    Reverse;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RepeatMode> getEntries() {
        return $ENTRIES;
    }
}
