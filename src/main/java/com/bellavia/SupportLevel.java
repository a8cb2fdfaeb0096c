/*
 * Lists three support levels, from not supported through compat to supported, and exposes them as
 * a Kotlin EnumEntries list built once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SupportLevel {
    NOT_SUPPORTED,
    COMPAT,
    SUPPORTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SupportLevel> getEntries() {
        return $ENTRIES;
    }
}
