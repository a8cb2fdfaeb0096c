/*
 * Enum of two account sections, each holding a lowercase string returned by getValue; getEntries
 * returns the Kotlin EnumEntries list built once from values() in the static initializer.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountSection {
    ACCOUNT("account"),
    REWARDS("rewards");
    private final String value;
    private static final EnumEntries<AccountSection> $ENTRIES;

    static {
        AccountSection[] allValues = values();
        $ENTRIES = EnumEntriesKt.enumEntries(allValues);
    }

    private AccountSection(String value) {
        this.value = value;
    }

    public static EnumEntries<AccountSection> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
