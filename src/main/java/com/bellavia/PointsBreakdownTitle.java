/*
 * Stateless section marker exposed as the singleton INSTANCE, with a fixed hash code and a fixed
 * string form.
 */
package com.bellavia;

public final class PointsBreakdownTitle extends SectionObject {
    public static final PointsBreakdownTitle INSTANCE = new PointsBreakdownTitle();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any PointsBreakdownTitle equals any other, so a second instance still matches INSTANCE
        // and shares its hash.
        if (!(obj instanceof PointsBreakdownTitle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1314946547;
    }

    @Override
    public final String toString() {
        return "PointsBreakdownTitle";
    }
}
