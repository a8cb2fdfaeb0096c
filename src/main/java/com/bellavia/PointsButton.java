/*
 * Provides a shared PointsButton section marker whose equality depends only on type, so every
 * PointsButton instance is equal, hashes to one constant and prints its class name.
 */
package com.bellavia;

public final class PointsButton extends SectionObject {
    public static final PointsButton INSTANCE = new PointsButton();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointsButton)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -186539476;
    }

    public final String toString() {
        return "PointsButton";
    }
}
