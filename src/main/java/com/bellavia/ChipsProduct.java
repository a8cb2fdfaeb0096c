/*
 * Three products, each holding a fixed string id; getEntries returns one EnumEntries list, built
 * from values() when the enum class loads.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChipsProduct {
    CHIPS("CMG-1002"),
    CHIPS_AND_GUAC("CMG-1003"),
    CHIPS_AND_QUESO_BLANCO("CMG-1032");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String id;

    private ChipsProduct(String id) {
        this.id = id;
    }

    public static EnumEntries<ChipsProduct> getEntries() {
        return $ENTRIES;
    }

    public final String getId() {
        return this.id;
    }
}
