/*
 * Enumerates the kinds of marker placed on a map.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MapMarkerType {
    USER_LOCATION,
    RESTAURANT_MARKER,
    SEARCH_DELIVERY_MARKER,
    SEARCH_LOCATION_MARKER,
    SAVED_DELIVERY_MARKER;

    /**
     * Built once when the class loads from values(), so entries follow declaration order with
     * USER_LOCATION first.
     */
    private static final EnumEntries<MapMarkerType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MapMarkerType> getEntries() {
        return entries;
    }
}
