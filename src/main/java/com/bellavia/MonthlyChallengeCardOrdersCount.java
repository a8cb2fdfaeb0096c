/*
 * Stateless card column singleton. toString, hashCode and equals depend only on the type, so every
 * instance equals INSTANCE and shares one fixed hash.
 */
package com.bellavia;

public final class MonthlyChallengeCardOrdersCount extends CardColumn {
    public static final MonthlyChallengeCardOrdersCount INSTANCE = new MonthlyChallengeCardOrdersCount();

    @Override
    public final String toString() {
        return "MonthlyChallengeCardOrdersCount";
    }

    @Override
    public final int hashCode() {
        return -836744517;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any object of another type, and null, is unequal.
        if (!(other instanceof MonthlyChallengeCardOrdersCount)) {
            return false;
        }
        return true;
    }
}
