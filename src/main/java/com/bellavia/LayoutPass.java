package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LayoutPass {
    LookaheadMeasurement,
    LookaheadPlacement,
    Measurement,
    Placement;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LayoutPass> getEntries() {
        return $ENTRIES;
    }
}
