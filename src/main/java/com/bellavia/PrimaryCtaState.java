/*
 * Singleton section marker: any two PrimaryCtaState objects compare equal, share one fixed hash
 * code, and print as PrimaryCta.
 */
package com.bellavia;

public final class PrimaryCtaState extends SectionObject {
    public static final PrimaryCtaState instance = new PrimaryCtaState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrimaryCtaState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -418233145;
    }

    @Override
    public final String toString() {
        return "PrimaryCta";
    }
}
