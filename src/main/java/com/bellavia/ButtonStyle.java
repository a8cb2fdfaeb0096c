/*
 * Lists six button appearances and exposes them as a Kotlin EnumEntries list, built once from
 * values() in declaration order.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonStyle {
    PRIMARY,
    SECONDARY,
    TRANSPARENT,
    TRANSPARENT_HYPERLINK,
    HYPERLINK,
    RED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ButtonStyle> getEntries() {
        return $ENTRIES;
    }
}
