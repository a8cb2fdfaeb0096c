package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BottomSheetMode {
    Expanded,
    Collapsed,
    Preview,
    // Set by the meal builder's sheet callback when the sheet is hidden or being dragged.
    Hidden,
    Dragging;

    /**
     * Built once from values(), so getEntries returns the same object on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BottomSheetMode> getEntries() {
        return $ENTRIES;
    }
}
