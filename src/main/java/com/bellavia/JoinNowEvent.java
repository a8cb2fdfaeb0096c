package com.bellavia;

/**
 * The account screen's join now button was tapped (sent to Adobe only).
 */
public final class JoinNowEvent extends AdobeBase {

    public static final JoinNowEvent INSTANCE = new JoinNowEvent("AccountScreenEngagement.JoinNow");

    public JoinNowEvent(String name) {
        super(name);
    }

    /**
     * All instances are equal and share one hash, whatever string was passed to the constructor.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof JoinNowEvent;
    }

    @Override
    public final String toString() {
        return "JoinNow";
    }

    @Override
    public final int hashCode() {
        return "JoinNow".hashCode();
    }
}
