/*
 * Two flush modes, Immediately and OnIterationFinish; getEntries returns the Kotlin EnumEntries
 * list built once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FlushMode {
    Immediately,
    OnIterationFinish;

    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FlushMode> getEntries() {
        return $ENTRIES;
    }
}
