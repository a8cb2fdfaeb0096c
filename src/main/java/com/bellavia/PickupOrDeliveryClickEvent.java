/*
 * Marks a tap on the home screen's pickup or delivery button as a single shared analytics event.
 * Its name is passed to HomeButtonEvent, and INSTANCE is the value sent.
 */
package com.bellavia;

/**
 * The home screen's pickup or delivery button was tapped (sent to Adobe only).
 */
public final class PickupOrDeliveryClickEvent extends HomeButtonEvent {

    public static final PickupOrDeliveryClickEvent INSTANCE = new PickupOrDeliveryClickEvent("HomeScreenEngagement.PickupOrDeliveryClick");

    public PickupOrDeliveryClickEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        // Every instance equals every other one, whatever name it was built with, which matches
        // the constant hashCode.
        return this == obj || obj instanceof PickupOrDeliveryClickEvent;
    }

    @Override
    public final String toString() {
        return "PickupOrDeliveryClick";
    }

    @Override
    public final int hashCode() {
        return "PickupOrDeliveryClick".hashCode();
    }
}
