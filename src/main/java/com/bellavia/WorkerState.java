/*
 * Worker states listed in declaration order, with an entries list built once from values() and
 * returned by getEntries.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WorkerState {
    CPU_ACQUIRED,
    BLOCKING,
    PARKING,
    DORMANT,
    TERMINATED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WorkerState> getEntries() {
        return $ENTRIES;
    }
}
