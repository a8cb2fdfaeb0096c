/*
 * Seven recomposer states, with a Kotlin EnumEntries view built once from values() and returned by
 * getEntries.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecomposerState {
    Invalid,
    Cancelled,
    InitialPending,
    RecomposePending,
    Recomposing,
    ApplyPending,
    Applied;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RecomposerState> getEntries() {
        return $ENTRIES;
    }
}
