/*
 * Singleton SectionObject marker: all YourRankMarker instances compare equal, share one fixed hash
 * code, and print as YourRank.
 */
package com.bellavia;

public final class YourRankMarker extends SectionObject {
    public static final YourRankMarker INSTANCE = new YourRankMarker();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof YourRankMarker);
    }

    @Override
    public final int hashCode() {
        return -1883490202;
    }

    @Override
    public final String toString() {
        return "YourRank";
    }
}
