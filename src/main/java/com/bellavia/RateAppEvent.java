package com.bellavia;

/**
 * The account screen's rate the app button was tapped (sent to Adobe only).
 */
public final class RateAppEvent extends AdobeBase {

    public static final RateAppEvent INSTANCE = new RateAppEvent("AccountScreenEngagement.RateApp");

    public RateAppEvent(String name) {
        super(name);
    }

    /**
     * All instances are equal and share one hash, whatever string was passed to the constructor.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof RateAppEvent;
    }

    @Override
    public final String toString() {
        return "RateApp";
    }

    @Override
    public final int hashCode() {
        return "RateApp".hashCode();
    }
}
