/*
 * Event with a shared INSTANCE named HomeScreenEngagement.RateOrderClick, passed to the
 * HomeButtonEvent constructor. All instances compare equal and share a fixed hash code, and
 * toString returns the short name RateOrderClick.
 */
package com.bellavia;

public final class RateOrderClickEvent extends HomeButtonEvent {
    public static final RateOrderClickEvent INSTANCE = new RateOrderClickEvent("HomeScreenEngagement.RateOrderClick");

    public RateOrderClickEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RateOrderClickEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1072059521;
    }

    @Override
    public final String toString() {
        return "RateOrderClick";
    }
}
