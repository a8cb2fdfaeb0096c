/*
 * Enum of manual and automatic login types, each holding a lowercase string from getValue;
 * getEntries returns the Kotlin EnumEntries list built once in the static initializer.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginType {
    MANUAL("manual"),
    AUTOMATIC("automatic");
    private final String value;
    private static final EnumEntries<LoginType> $ENTRIES;

    static {
        LoginType[] allValues = values();
        $ENTRIES = EnumEntriesKt.enumEntries(allValues);
    }

    private LoginType(String value) {
        this.value = value;
    }

    public static EnumEntries<LoginType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
