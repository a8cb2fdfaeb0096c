/*
 * Home-screen button event kept as one shared INSTANCE, with value-like equals, hashCode and
 * toString.
 */
package com.bellavia;

/**
 * The home screen's order details button was tapped (sent to Adobe only).
 */
public final class OrderDetailsClickEvent extends HomeButtonEvent {

    public static final OrderDetailsClickEvent INSTANCE = new OrderDetailsClickEvent("HomeScreenEngagement.OrderDetailsClick");

    public OrderDetailsClickEvent(String name) {
        super(name);
    }

    /**
     * Equality checks only the class and ignores the name given to super, so any instance equals
     * INSTANCE and shares its fixed hash.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof OrderDetailsClickEvent;
    }

    @Override
    public final String toString() {
        return "OrderDetailsClick";
    }

    @Override
    public final int hashCode() {
        return "OrderDetailsClick".hashCode();
    }
}
