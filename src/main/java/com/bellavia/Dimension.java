/*
 * Two-value enum for width and height, with a Kotlin EnumEntries list built once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Dimension {
    Width,
    Height;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Dimension> getEntries() {
        return entries;
    }
}
