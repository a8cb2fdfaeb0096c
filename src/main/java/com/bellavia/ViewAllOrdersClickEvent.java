package com.bellavia;

/**
 * The home screen's view all orders button was tapped (sent to Adobe only).
 */
public final class ViewAllOrdersClickEvent extends HomeButtonEvent {

    public static final ViewAllOrdersClickEvent INSTANCE = new ViewAllOrdersClickEvent("HomeScreenEngagement.ViewAllOrdersClick");

    public ViewAllOrdersClickEvent(String str) {
        super(str);
    }

    /**
     * All instances are equal and share one hash, whatever string was passed to the constructor.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof ViewAllOrdersClickEvent;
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
