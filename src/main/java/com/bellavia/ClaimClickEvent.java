/*
 * A home-screen claim-tap analytics event, used through INSTANCE; equality, hash code and toString
 * come from the type alone, not from the name passed to the base.
 */
package com.bellavia;

/**
 * The home screen's claim button was tapped (sent to Adobe only).
 */
public final class ClaimClickEvent extends HomeButtonEvent {

    public static final ClaimClickEvent INSTANCE = new ClaimClickEvent("HomeScreenEngagement.ClaimClick");

    public ClaimClickEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        // A type check only, so an instance built with another name still equals INSTANCE.
        return this == obj || obj instanceof ClaimClickEvent;
    }

    @Override
    public final String toString() {
        return "ClaimClick";
    }

    @Override
    public final int hashCode() {
        return "ClaimClick".hashCode();
    }
}
