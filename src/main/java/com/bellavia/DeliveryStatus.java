/*
 * Lists the delivery states, each paired with the string label that getStatus returns. Labels
 * differ from the constant names in case and underscores, such as ENROUTE_DROP_OFF with
 * "EnrouteDropoff". Companion exposes StatusParser.INSTANCE for parsing.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeliveryStatus {
    UNKNOWN("Unknown"),
    SCHEDULED("Scheduled"),
    ASSIGNED("Assigned"),
    ENROUTE_PICKUP("EnroutePickup"),
    PICKUP("PickUp"),
    PICKED_UP("PickedUp"),
    ENROUTE_DROP_OFF("EnrouteDropoff"),
    ARRIVED("Arrived"),
    DELIVERED("Delivered"),
    CANCELLED("Cancelled");

    /**
     * Built once from values() so getEntries hands back the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String status;

    DeliveryStatus(String status) {
        this.status = status;
    }

    public static EnumEntries<DeliveryStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getStatus() {
        return status;
    }

    public static final StatusParser Companion = StatusParser.INSTANCE;
}
