package com.bellavia;

/**
 * The home screen's add to bag button was tapped (sent to Adobe only).
 */
public final class AddToBagClickEvent extends HomeButtonEvent {

    public static final AddToBagClickEvent INSTANCE = new AddToBagClickEvent("HomeScreenEngagement.AddToBagClick");

    public AddToBagClickEvent(String name) {
        super(name);
    }

    /**
     * All instances are equal and share one hash, whatever string was passed to the constructor.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof AddToBagClickEvent;
    }

    @Override
    public final String toString() {
        return "AddToBagClick";
    }

    @Override
    public final int hashCode() {
        return "AddToBagClick".hashCode();
    }
}
