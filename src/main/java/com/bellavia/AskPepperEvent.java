package com.bellavia;

/**
 * The account screen's Ask Pepper (chat) button was tapped (sent to Adobe only).
 */
public final class AskPepperEvent extends AdobeBase {

    public static final AskPepperEvent INSTANCE = new AskPepperEvent("AccountScreenEngagement.AskPepper");

    public AskPepperEvent(String name) {
        super(name);
    }

    /**
     * All instances are equal and share one hash, whatever string was passed to the constructor.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof AskPepperEvent;
    }

    @Override
    public final String toString() {
        return "AskPepper";
    }

    @Override
    public final int hashCode() {
        return "AskPepper".hashCode();
    }
}
