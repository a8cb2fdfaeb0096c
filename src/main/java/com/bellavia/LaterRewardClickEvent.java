/*
 * Single home-screen click event whose instances all compare equal and share one fixed hash code.
 * It prints as a short label rather than the full event name passed to the superclass.
 */
package com.bellavia;

public final class LaterRewardClickEvent extends HomeButtonEvent {
    public static final LaterRewardClickEvent INSTANCE = new LaterRewardClickEvent("HomeScreenEngagement.LaterRewardClick");

    public LaterRewardClickEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof LaterRewardClickEvent);
    }

    @Override
    public final int hashCode() {
        return 1767167954;
    }

    @Override
    public final String toString() {
        return "LaterRewardClick";
    }
}
