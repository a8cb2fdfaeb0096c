/*
 * Defines a singleton SectionObject whose equality depends only on type: any instance equals any
 * other, with a fixed hash code and the class name as its text.
 */
package com.bellavia;

public final class CompletedMonthlyChallengeCardStarts extends SectionObject {
    public static final CompletedMonthlyChallengeCardStarts INSTANCE = new CompletedMonthlyChallengeCardStarts();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedMonthlyChallengeCardStarts)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 2012614374;
    }

    public final String toString() {
        return "CompletedMonthlyChallengeCardStarts";
    }
}
