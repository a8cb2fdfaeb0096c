/*
 * Enum with a single constant holding the code string returned by getInfo; getEntries exposes the
 * constants as an EnumEntries list built once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConceptCategory {
    CONCEPT_IDS("CMG");

    private static final EnumEntries<ConceptCategory> entries = EnumEntriesKt.enumEntries(values());

    private final String info;

    ConceptCategory(String info) {
        this.info = info;
    }

    public static EnumEntries<ConceptCategory> getEntries() {
        return entries;
    }

    public final String getInfo() {
        return this.info;
    }
}
