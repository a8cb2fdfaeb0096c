/*
 * Singleton section marker: any two ChallengeCardState objects compare equal, share one fixed hash
 * code, and print as ChallengeCard, so it works as a stable key.
 */
package com.bellavia;

public final class ChallengeCardState extends SectionObject {
    public static final ChallengeCardState instance = new ChallengeCardState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChallengeCardState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1713951;
    }

    @Override
    public final String toString() {
        return "ChallengeCard";
    }
}
