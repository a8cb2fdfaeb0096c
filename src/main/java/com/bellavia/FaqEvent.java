package com.bellavia;

/**
 * The account screen's FAQ button was tapped (sent to Adobe only).
 */
public final class FaqEvent extends AdobeBase {

    public static final FaqEvent INSTANCE = new FaqEvent("AccountScreenEngagement.Faq");

    public FaqEvent(String str) {
        super(str);
    }

    /**
     * All instances are equal and share one hash, whatever string was passed to the constructor.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof FaqEvent;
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
