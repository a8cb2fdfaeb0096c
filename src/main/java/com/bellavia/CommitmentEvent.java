/*
 * An account-screen commitment-tap analytics event, used through INSTANCE; equality, hash code and
 * toString come from the type alone, not from the name passed to the base.
 */
package com.bellavia;

/**
 * The account screen's commitment button was tapped (sent to Adobe only).
 */
public final class CommitmentEvent extends AdobeBase {

    public static final CommitmentEvent INSTANCE = new CommitmentEvent("AccountScreenEngagement.Commitment");

    public CommitmentEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        // Any CommitmentEvent matches, whatever its name.
        return this == other || other instanceof CommitmentEvent;
    }

    @Override
    public final String toString() {
        return "Commitment";
    }

    @Override
    public final int hashCode() {
        return "Commitment".hashCode();
    }
}
