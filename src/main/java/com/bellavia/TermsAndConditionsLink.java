/*
 * Singleton section marker. Equality is by type, the hash is one fixed constant, and toString
 * gives the class name, so the shared INSTANCE behaves as a value.
 */
package com.bellavia;

public final class TermsAndConditionsLink extends SectionObject {
    public static final TermsAndConditionsLink INSTANCE = new TermsAndConditionsLink();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof TermsAndConditionsLink;
    }

    @Override
    public final int hashCode() {
        return -397666213;
    }

    @Override
    public final String toString() {
        return "TermsAndConditionsLink";
    }
}
