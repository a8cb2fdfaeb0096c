/*
 * Three parts of a tab strip; getEntries returns one EnumEntries list, built once, in declaration
 * order.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TabPart {
    Tabs,
    Divider,
    Indicator;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TabPart> getEntries() {
        return $ENTRIES;
    }
}
