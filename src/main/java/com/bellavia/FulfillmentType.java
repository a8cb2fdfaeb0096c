/*
 * Lists order fulfillment modes, each tied to a fixed string returned by getType, with
 * NOT_CHOSEN_YET as a placeholder constant. getEntries returns a Kotlin EnumEntries list built
 * once from values() and cached.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FulfillmentType {
    PICKUP("Pickup"),
    DELIVERY("Delivery"),
    PICKUP_INSIDE("Pickup_Inside"),
    CHIPOTLANE("Chipotlane"),
    WALK_UP("Walk_Up"),
    NOT_CHOSEN_YET("(not-chosen-yet)");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    FulfillmentType(String type) {
        this.type = type;
    }

    public static EnumEntries<FulfillmentType> getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return this.type;
    }
}
