/*
 * Singleton section object whose instances all compare equal and share one constant hash code, so
 * INSTANCE can stand for any of them.
 */
package com.bellavia;

public final class LeftBackArrow extends SectionObject {
    public static final LeftBackArrow INSTANCE = new LeftBackArrow();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any LeftBackArrow equals any other, which keeps equals consistent with the fixed
        // hashCode.
        if (!(other instanceof LeftBackArrow)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1739680771;
    }

    @Override
    public final String toString() {
        return "ExampleUHubLeftBackArrow";
    }
}
