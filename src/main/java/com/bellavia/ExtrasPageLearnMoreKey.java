/*
 * Singleton section key named ExtrasPageLearnMore; every instance compares equal to every other
 * and all share one fixed hash code.
 */
package com.bellavia;

public final class ExtrasPageLearnMoreKey extends SectionObject {
    public static final ExtrasPageLearnMoreKey INSTANCE = new ExtrasPageLearnMoreKey();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ExtrasPageLearnMoreKey);
    }

    public int hashCode() {
        return -1550958233;
    }

    public String toString() {
        return "ExtrasPageLearnMore";
    }
}
