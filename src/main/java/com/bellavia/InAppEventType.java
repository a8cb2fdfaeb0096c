/*
 * Enum of in-app event types with one constant, each carrying the string that getValue returns.
 * getEntries hands out the EnumEntries list, built once from values() when the class loads.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InAppEventType {
    IN_APP_EXPERIENCE_IMPRESSION("iax_impression");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final InAppEventTypeCompanion Companion = new InAppEventTypeCompanion();
    private final String value;

    InAppEventType(String value) {
        this.value = value;
    }

    public static EnumEntries<InAppEventType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
