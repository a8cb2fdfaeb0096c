/*
 * Event type with one predefined constant; equality ignores the name given to the constructor, so
 * any two instances compare equal and share one fixed hash code.
 */
package com.bellavia;

public final class GuacModeVerifiedEvent extends AdobeBase {

    /**
     * Passes its full event name to the superclass, while toString prints a shorter fixed label.
     */
    public static final GuacModeVerifiedEvent GUAC_MODE_VERIFIED = new GuacModeVerifiedEvent("AccountScreenEngagement.GuacModeVerified");

    public GuacModeVerifiedEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuacModeVerifiedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "GuacModeVerified";
    }

    @Override
    public final int hashCode() {
        return 840694576;
    }
}
