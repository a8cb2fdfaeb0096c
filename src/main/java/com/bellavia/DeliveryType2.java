/*
 * Two-state availability enum; getEntries returns the entries list built once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeliveryType2 {
    AVAILABLE,
    UNAVAILABLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DeliveryType2> getEntries() {
        return $ENTRIES;
    }
}
