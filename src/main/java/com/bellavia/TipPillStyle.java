/*
 * Pairs each tip pill style with a layout resource id: DEFAULT with row_tip_pill and CUSTOM with
 * row_tip_pill_custom. getEntries returns a Kotlin EnumEntries list built once from values().
 */
package com.bellavia;

import com.bellavia.ordering.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TipPillStyle {
    DEFAULT(R.layout.row_tip_pill),
    CUSTOM(R.layout.row_tip_pill_custom);

    private static final EnumEntries<TipPillStyle> entries = EnumEntriesKt.enumEntries(values());
    private final int layoutId;

    TipPillStyle(int layoutId) {
        this.layoutId = layoutId;
    }

    public static EnumEntries<TipPillStyle> getEntries() {
        return entries;
    }

    public final int getLayoutId() {
        return this.layoutId;
    }
}
