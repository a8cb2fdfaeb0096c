/*
 * Stateless singleton state: any two ChallengeDateState objects are equal, hash to one fixed
 * constant and print as ChallengeDate, so INSTANCE compares by value.
 */
package com.bellavia;

public final class ChallengeDateState extends SectionObject {
    public static final ChallengeDateState INSTANCE = new ChallengeDateState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ChallengeDateState;
    }

    @Override
    public final int hashCode() {
        return 1743805;
    }

    @Override
    public final String toString() {
        return "ChallengeDate";
    }
}
