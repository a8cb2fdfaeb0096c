/*
 * Singleton section marker; equals accepts any DailyStreakDays, so all instances compare equal.
 */
package com.bellavia;

public final class DailyStreakDays extends SectionObject {

    public static final DailyStreakDays INSTANCE = new DailyStreakDays();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DailyStreakDays)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps hashCode consistent with equals, since every instance is equal.
        return -919401570;
    }

    @Override
    public final String toString() {
        return "DailyStreakDays";
    }

}
