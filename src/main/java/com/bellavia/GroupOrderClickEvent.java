/*
 * Tap event for the home screen's group order button; INSTANCE carries its event name.
 */
package com.bellavia;

/**
 * The home screen's group order button was tapped (sent to Adobe only).
 */
public final class GroupOrderClickEvent extends HomeButtonEvent {

    public static final GroupOrderClickEvent INSTANCE = new GroupOrderClickEvent("HomeScreenEngagement.GroupOrderClick");

    public GroupOrderClickEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        // Any GroupOrderClickEvent equals any other whatever name it was built with, and hashCode
        // is a constant to match.
        return this == other || other instanceof GroupOrderClickEvent;
    }

    @Override
    public final String toString() {
        return "GroupOrderClick";
    }

    @Override
    public final int hashCode() {
        return "GroupOrderClick".hashCode();
    }
}
