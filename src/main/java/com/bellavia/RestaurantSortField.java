/*
 * Enum of restaurant sort fields, each carrying the string getSortBy returns, e.g. DISTANCE gives
 * "distance". getEntries returns a list built once from values(), in declaration order.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RestaurantSortField {
    RESTAURANT_NUMBER("restaurantNumber"),
    OPEN_DATE("openDate"),
    TIME_ZONE_NAME("timeZoneName"),
    DISTANCE("distance");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String sortBy;

    RestaurantSortField(String sortBy) {
        this.sortBy = sortBy;
    }

    public static EnumEntries<RestaurantSortField> getEntries() {
        return entries;
    }

    public final String getSortBy() {
        return this.sortBy;
    }
}
