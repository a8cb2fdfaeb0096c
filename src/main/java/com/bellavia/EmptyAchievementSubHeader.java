/*
 * Stateless marker shared as INSTANCE. Equality is by type only, with a fixed hash and text, so
 * any two instances compare equal.
 */
package com.bellavia;

public final class EmptyAchievementSubHeader extends SectionObject {
    public static final EmptyAchievementSubHeader INSTANCE = new EmptyAchievementSubHeader();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof EmptyAchievementSubHeader;
    }

    @Override
    public final int hashCode() {
        return -436361077;
    }

    @Override
    public final String toString() {
        return "EmptyAchievementSubHeader";
    }
}
