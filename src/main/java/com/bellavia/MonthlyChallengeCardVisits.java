/*
 * Stateless singleton card column: any instance equals any other, the hash code is a fixed
 * constant and toString returns the class name.
 */
package com.bellavia;

public final class MonthlyChallengeCardVisits extends CardColumn {

    public static final MonthlyChallengeCardVisits INSTANCE = new MonthlyChallengeCardVisits();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        return (other instanceof MonthlyChallengeCardVisits);
    }

    @Override
    public int hashCode() {
        return -1458692009;
    }

    @Override
    public String toString() {
        return "MonthlyChallengeCardVisits";
    }
}
