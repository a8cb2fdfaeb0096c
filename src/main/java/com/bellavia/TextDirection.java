/*
 * Two text directions, left-to-right and right-to-left, with a Kotlin EnumEntries list built once
 * from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextDirection {
    Ltr,
    Rtl;

    /**
     * Built once when the class loads, so getEntries returns the same list on every call.
     */
    private static final EnumEntries<TextDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TextDirection> getEntries() {
        return $ENTRIES;
    }
}
