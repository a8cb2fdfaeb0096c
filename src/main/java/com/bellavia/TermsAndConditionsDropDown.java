/*
 * Stateless singleton content section: every instance of the class equals every other, hashes to
 * one fixed constant and prints as its class name.
 */
package com.bellavia;

public final class TermsAndConditionsDropDown extends ContentSection {

    public static final TermsAndConditionsDropDown INSTANCE = new TermsAndConditionsDropDown();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        return (other instanceof TermsAndConditionsDropDown);
    }

    @Override
    public int hashCode() {
        return -1096844473;
    }


    public String toString() {
        return "TermsAndConditionsDropDown";
    }
}
