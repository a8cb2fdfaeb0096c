/*
 * Singleton AdobeBase event created with the action "AccountScreenEngagement.PrivacyPolicy". Any
 * PrivacyPolicyExtra equals any other, whatever action was passed in, with a constant hash.
 * toString returns "PrivacyPolicy".
 */
package com.bellavia;

public final class PrivacyPolicyExtra extends AdobeBase {
    public static final PrivacyPolicyExtra instance = new PrivacyPolicyExtra("AccountScreenEngagement.PrivacyPolicy");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PrivacyPolicyExtra)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1651014405;
    }

    @Override
    public final String toString() {
        return "PrivacyPolicy";
    }

    public PrivacyPolicyExtra(String action) {
        super(action);
    }
}
