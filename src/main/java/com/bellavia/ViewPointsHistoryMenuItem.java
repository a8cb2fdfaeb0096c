/*
 * Stateless menu item with a shared INSTANCE. All instances are equal, the hash code is a fixed
 * constant, and toString gives a fixed label.
 */
package com.bellavia;

public final class ViewPointsHistoryMenuItem extends SectionObject {
    public static final ViewPointsHistoryMenuItem INSTANCE = new ViewPointsHistoryMenuItem();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewPointsHistoryMenuItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 179652016;
    }

    @Override
    public final String toString() {
        return "ViewPointsHistoryMenuItem";
    }
}
