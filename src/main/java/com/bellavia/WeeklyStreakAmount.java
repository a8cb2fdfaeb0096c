/*
 * Field-less singleton SectionObject: all instances are equal by type, with a constant hash and
 * the class name as text.
 */
package com.bellavia;

public final class WeeklyStreakAmount extends SectionObject {
    public static final WeeklyStreakAmount INSTANCE = new WeeklyStreakAmount();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            // Any WeeklyStreakAmount matches, so a second instance still equals INSTANCE.
            return true;
        } else if (other instanceof WeeklyStreakAmount) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return 1634704103;
    }

    @Override
    public final String toString() {
        return "WeeklyStreakAmount";
    }
}
