/*
 * Opt-in channels, each carrying a sort value equal to its declaration position from 0 to 3;
 * getEntries exposes the constants as a Kotlin EnumEntries list.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OptInChannel {
    REWARDS(0),
    EMAIL(1),
    SMS(2),
    PERSONALIZED_OFFERS(3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int sort;

    OptInChannel(int sort) {
        this.sort = sort;
    }

    public static EnumEntries<OptInChannel> getEntries() {
        return $ENTRIES;
    }

    public final int getSort() {
        return this.sort;
    }
}
