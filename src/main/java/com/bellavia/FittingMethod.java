/*
 * Two fitting choices, Lsq2 and Impulse; getEntries returns one list built once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FittingMethod {
    Lsq2,
    Impulse;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FittingMethod> getEntries() {
        return $ENTRIES;
    }
}
