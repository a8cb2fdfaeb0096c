/*
 * A single shared event for the home screen's view-all-orders tap; it passes its name up to
 * HomeButtonEvent.
 */
package com.bellavia;

/**
 * The home screen's view all orders button was tapped (sent to Adobe only).
 */
public final class ViewAllOrdersClickEvent extends HomeButtonEvent {

    public static final ViewAllOrdersClickEvent INSTANCE = new ViewAllOrdersClickEvent("HomeScreenEngagement.ViewAllOrdersClick");

    public ViewAllOrdersClickEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        // Any two instances are equal whatever their name, and the constant hashCode keeps this
        // consistent.
        return this == other || other instanceof ViewAllOrdersClickEvent;
    }

    @Override
    public final String toString() {
        return "ViewAllOrdersClick";
    }

    @Override
    public final int hashCode() {
        return "ViewAllOrdersClick".hashCode();
    }
}
