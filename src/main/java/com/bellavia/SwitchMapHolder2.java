/*
 * Builds two arrays once, when the class loads, that map each enum constant's ordinal to a case
 * number starting at 1. A switch then branches on these fixed numbers, not on ordinals that could
 * shift. If a constant is missing at runtime, the NoSuchFieldError is swallowed and its slot stays
 * 0, which no case matches.
 */
package com.bellavia;

/**
 * Ordinal lookup tables used by switch statements over the map enums.
 */
public abstract class SwitchMapHolder2 {

    public static final int[] $SwitchMap$com$chipotle$MapDetailsMode;
    public static final int[] $SwitchMap$com$chipotle$MapMarkerType;

    static {
        // Sized from values() at runtime, so a constant that has no assignment below keeps slot
        // value 0.
        int[] detailsMap = new int[DisplayCard.values().length];
        try {
            // If NONE has ordinal 2, then detailsMap[2] becomes 1.
            detailsMap[DisplayCard.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            detailsMap[DisplayCard.DELIVERY_DETAILS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            detailsMap[DisplayCard.RESTAURANT_DETAILS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            detailsMap[DisplayCard.POTENTIAL_DELIVERY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$MapDetailsMode = detailsMap;
        // Built the same way as detailsMap, with five cases numbered 1 through 5.
        int[] markerMap = new int[MapMarkerType.values().length];
        try {
            markerMap[MapMarkerType.RESTAURANT_MARKER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            markerMap[MapMarkerType.USER_LOCATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            markerMap[MapMarkerType.SAVED_DELIVERY_MARKER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            markerMap[MapMarkerType.SEARCH_DELIVERY_MARKER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            markerMap[MapMarkerType.SEARCH_LOCATION_MARKER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$MapMarkerType = markerMap;
    }
}
