/*
 * Singleton section value whose equality depends only on type, so every instance compares equal,
 * shares one constant hash code and prints the same fixed label.
 */
package com.bellavia;

public final class MonthlyChallengeCompletedMorePoints extends SectionObject {

    public static final MonthlyChallengeCompletedMorePoints INSTANCE = new MonthlyChallengeCompletedMorePoints();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so only this exact type passes the check.
        if (!(other instanceof MonthlyChallengeCompletedMorePoints)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "CompletedMonthlyChallengeMorePoints";
    }

    @Override
    public final int hashCode() {
        return 1310153725;
    }
}
