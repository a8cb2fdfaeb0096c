/*
 * A stateless SectionObject with one shared INSTANCE; every DailyStreakAmount equals every other,
 * hashes to one fixed constant and prints as its class name.
 */
package com.bellavia;

public final class DailyStreakAmount extends SectionObject {
    public static final DailyStreakAmount INSTANCE = new DailyStreakAmount();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof DailyStreakAmount) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 1143256543;
    }

    @Override
    public final String toString() {
        return "DailyStreakAmount";
    }
}
