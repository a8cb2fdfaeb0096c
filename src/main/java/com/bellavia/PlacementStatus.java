/*
 * Lists three placement states and exposes them as a Kotlin EnumEntries list that is built once
 * from values() and cached.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlacementStatus {
    IsPlacedInLookahead,
    IsPlacedInApproach,
    IsNotPlaced;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlacementStatus> getEntries() {
        return $ENTRIES;
    }
}
