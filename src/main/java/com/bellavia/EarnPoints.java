/*
 * Singleton CardColumn: equals accepts any EarnPoints instance, and hashCode and toString return
 * constants.
 */
package com.bellavia;

public final class EarnPoints extends CardColumn {
    public static final EarnPoints INSTANCE = new EarnPoints();

    public final boolean equals(Object other) {
        return this == other || (other instanceof EarnPoints);
    }

    public final int hashCode() {
        return -1292973537;
    }

    public final String toString() {
        return "EarnPoints";
    }
}
