/*
 * Two fill styles, Filled and Outlined, also exposed as a Kotlin EnumEntries list built once from
 * values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FillStyle {
    Filled,
    Outlined;

    private static final EnumEntries<FillStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FillStyle> getEntries() {
        return $ENTRIES;
    }
}
