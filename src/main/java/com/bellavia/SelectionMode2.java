/*
 * Two selection modes, each mapped to a lowercase string value; getEntries returns a list built
 * once at class load, so callers avoid the array copy values() makes.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SelectionMode2 {
    SINGLE("single"),
    MULTI("multi");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    private SelectionMode2(String value) {
        this.value = value;
    }

    public static EnumEntries<SelectionMode2> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
