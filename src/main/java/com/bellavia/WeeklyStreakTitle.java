/*
 * Stateless section marker exposed as instance; every WeeklyStreakTitle equals every other, all
 * share one constant hash, and toString always returns WeeklyStreakTitle.
 */
package com.bellavia;

public final class WeeklyStreakTitle extends SectionObject {

    public static final WeeklyStreakTitle instance = new WeeklyStreakTitle();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof WeeklyStreakTitle;
    }

    @Override
    public final int hashCode() {
        return -1730950679;
    }

    @Override
    public final String toString() {
        return "WeeklyStreakTitle";
    }
}
