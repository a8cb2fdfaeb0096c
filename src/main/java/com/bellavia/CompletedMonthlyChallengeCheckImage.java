/*
 * Singleton section marker with no state: any instance of this class equals any other and shares
 * one fixed hash code, so the shared instance can serve as a lookup key.
 */
package com.bellavia;

public final class CompletedMonthlyChallengeCheckImage extends SectionObject {
    public static final CompletedMonthlyChallengeCheckImage instance = new CompletedMonthlyChallengeCheckImage();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof CompletedMonthlyChallengeCheckImage);
    }

    @Override
    public final int hashCode() {
        return 823862424;
    }

    @Override
    public final String toString() {
        return "CompletedMonthlyChallengeCheckImage";
    }
}
