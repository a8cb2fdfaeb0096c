/*
 * Stateless list item with a shared INSTANCE; any two instances compare equal, share one fixed
 * hash code and print the same fixed label.
 */
package com.bellavia;

public final class WeeklyStreakDaysItem
extends SectionObject {
    public static final WeeklyStreakDaysItem INSTANCE;

    static {
        WeeklyStreakDaysItem weeklyStreakDaysItem;
        INSTANCE = weeklyStreakDaysItem = new WeeklyStreakDaysItem();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WeeklyStreakDaysItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2021888678;
    }

    @Override
    public final String toString() {
        return "WeeklyStreakDays";
    }
}
