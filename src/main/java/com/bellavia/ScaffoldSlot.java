/*
 * Five scaffold slots in declaration order; getEntries returns one shared EnumEntries built once
 * from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScaffoldSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ScaffoldSlot> getEntries() {
        return $ENTRIES;
    }
}
