/*
 * Singleton pill section key. equals treats every YourExtrasEducationPillKey as equal and the hash
 * is constant, so any instance matches the shared one. toString returns "YourExtrasEducationPill".
 */
package com.bellavia;

public final class YourExtrasEducationPillKey extends PillSectionObject {
    public static final YourExtrasEducationPillKey instance = new YourExtrasEducationPillKey();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof YourExtrasEducationPillKey)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 261407731;
    }

    @Override
    public final String toString() {
        return "YourExtrasEducationPill";
    }
}
