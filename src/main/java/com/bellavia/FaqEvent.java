package com.bellavia;

/**
 * The account screen's FAQ button was tapped (sent to Adobe only).
 */
public final class FaqEvent extends AdobeBase {

    public static final FaqEvent INSTANCE = new FaqEvent("AccountScreenEngagement.Faq");

    public FaqEvent(String name) {
        super(name);
    }

    /**
     * All instances are equal and share one hash, whatever string was passed to the constructor.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof FaqEvent;
    }

    @Override
    public final String toString() {
        return "Faq";
    }

    @Override
    public final int hashCode() {
        return "Faq".hashCode();
    }
}
